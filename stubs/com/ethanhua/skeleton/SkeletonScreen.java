// Stands in for the ethanhua skeleton library's SkeletonScreen: placeholders shown until hide.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
