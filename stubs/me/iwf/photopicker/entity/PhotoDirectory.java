// Stands in for PhotoPicker's PhotoDirectory: a type the code names.
package me.iwf.photopicker.entity;

public class PhotoDirectory {
}
