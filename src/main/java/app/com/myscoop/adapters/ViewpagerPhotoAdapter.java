/*
 * Pages through photos, creating an EditPhotoFragment_ for each path with the shared orientation,
 * its index and the click callback if set. setSources replaces the paths and orientation. When the
 * pager asks for positions, getItemPosition pushes the current path into each existing fragment by
 * its stored index. The callback reaches only fragments created after setCallback.
 */
package app.com.myscoop.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.com.myscoop.fragments.EditPhotoFragment;
import app.com.myscoop.fragments.EditPhotoFragment_;
import app.com.myscoop.interfaces.IClickCallback;
import app.com.myscoop.models.Orientation;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ViewpagerPhotoAdapter extends FragmentPagerAdapter {
  List<String> photoPaths = new ArrayList<>();
  IClickCallback callback;
  /**
   * Stays landscape until setSources supplies another orientation.
   */
  Orientation orientation = Orientation.LANDSCAPE;

  public ViewpagerPhotoAdapter(FragmentManager fm) {
    super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
  }

  @Override
  public int getCount() {
    return photoPaths.size();
  }

  @NotNull
  @Override
  public Fragment getItem(int position) {
    // FragmentPagerAdapter calls this only when no fragment exists yet for the position. Existing
    // fragments keep these values except for the path refreshed in getItemPosition.
    EditPhotoFragment editPhotoFragment = new EditPhotoFragment_();
    editPhotoFragment.setPhotoPath(this.photoPaths.get(position));
    editPhotoFragment.setOrientation(orientation);
    editPhotoFragment.setPosition(position);
    if(callback != null){
      editPhotoFragment.setiClickCallback(callback);
    }
    return editPhotoFragment;
  }

  @Override
  public int getItemPosition(@NonNull Object object) {
    EditPhotoFragment editPhotoFragment = (EditPhotoFragment) object;
    // An empty list skips the refresh. A non-empty list must still cover the fragment's stored
    // index.
    if(this.photoPaths.size() > 0) {
      String path = this.photoPaths.get(editPhotoFragment.getPosition());
      if (path != null && !path.isEmpty()) {
        editPhotoFragment.setPhotoPath(path);
      }
    }
    // The superclass returns POSITION_UNCHANGED, so the fragment is kept and only its path
    // changes.
    return super.getItemPosition(object);
  }

  public void setCallback(IClickCallback callback){
    this.callback = callback;
  }

  public void setSources(List<String> paths, Orientation orientation){
    // The list is kept by reference, and nothing here refreshes the pager. The caller notifies it
    // after changing sources.
    this.photoPaths = paths;
    this.orientation = orientation;
  }
}
