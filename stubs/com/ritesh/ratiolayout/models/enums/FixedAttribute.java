// Stands in for the ratio layout library's FixedAttribute: which side the ratio keeps.
package com.ritesh.ratiolayout.models.enums;

public enum FixedAttribute {
    WIDTH, HEIGHT
}
