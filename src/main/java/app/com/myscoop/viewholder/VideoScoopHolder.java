/*
 * Video part of a timeline row: it caches the texture view, progress, replay and play controls and
 * the length label, and it turns taps on the sound row into a toggle of the sound icon's selected
 * state. The selected state of ivSound is the only sound state kept here; getSoundSelected and
 * setSoundSelected read and write it, and the click handler flips it. Each flip is reported to an
 * optional listener, set with setOnSoundSelectedListener, which may be set before or after
 * construction because the handler reads the field at click time.
 */
package app.com.myscoop.viewholder;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;

public class VideoScoopHolder extends RecyclerView.ViewHolder {

    /**
     * Looked up with a dimen resource id instead of an id resource, so it is non-null only if some
     * view in the row happens to carry that value as its id.
     */
    public TextureView aah_customVideoView;
    public LinearLayout relSound2;
    public ProgressBar progressBar;
    public LinearLayout linPlayAgain;
    public ImageView ivPlay, ivSound;
    public FrameLayout flPlay;
    public TextView tvVideoLenght;

    public View myView;

    public interface OnSoundSelectedListener {
        public void onSoundSelectedListener(boolean soundEnabled);
    }

    /**
     * Package-private and null until setOnSoundSelectedListener is called; the click handler skips
     * the callback while it is null.
     */
    OnSoundSelectedListener soundSelectedListener;


    public VideoScoopHolder(View itemView) {
        super(itemView);
        // The sound icon sits under the id relSound, while the clickable row that toggles it is
        // relSound2.
        this.ivSound = (ImageView) itemView.findViewById(R.id.relSound);
        this.myView = itemView.findViewById(R.id.my_view);

        relSound2 = (LinearLayout) itemView.findViewById(R.id.relSound2);

        tvVideoLenght = (TextView) itemView.findViewById(R.id.tvVideoLenght);
        aah_customVideoView = (TextureView) itemView.findViewById(R.dimen.aah_video_normal);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        linPlayAgain = (LinearLayout) itemView.findViewById(R.id.linPlayAgain);
        ivPlay = (ImageView) itemView.findViewById(R.id.ivPlay);
        flPlay = (FrameLayout) itemView.findViewById(R.id.flPlay);
        // The click handler is attached once here, so every holder gets it as soon as it is built.
        onAddSoundClickEvent();
    }

    /**
     * Returns false when the row has no sound icon, the same as an unselected one.
     */
    public boolean getSoundSelected() {
        return ivSound != null && ivSound.isSelected();
    }

    public void onAddSoundClickEvent() {

        if (relSound2 != null) {
            relSound2.setOnClickListener(new View.OnClickListener() {
                                             @Override
                                             public void onClick(View view) {
                                                 if (ivSound != null) {
                                                     // Flips the icon's selected state in place, which is
                                                     // the stored sound state.
                                                     ivSound.setSelected(!ivSound.isSelected());
                                                     if (soundSelectedListener != null) {
                                                         // The listener gets the negation of the new selected
                                                         // state: an icon that goes from unselected to
                                                         // selected reports false, and one that goes back
                                                         // reports true.
                                                         soundSelectedListener.onSoundSelectedListener(!ivSound.isSelected());
                                                     }
                                                 }
                                             }
                                         }
            );


        }
    }

    public void setOnSoundSelectedListener(OnSoundSelectedListener listener) {
        this.soundSelectedListener = listener;
    }

    /**
     * Sets the icon state without invoking the listener; it does nothing when the row has no sound
     * icon.
     */
    public void setSoundSelected(boolean selected) {
        if (ivSound != null) {
            ivSound.setSelected(selected);
        }
    }
}
