/*
 * Author header shared by several row holders: avatar, display name, username and verify badge,
 * all looked up in the row view it is given.
 */
package app.com.myscoop.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.com.myscoop.R;

public class UserViewHolder extends RecyclerView.ViewHolder {
    public ImageView sdvAvatar;
    public TextView tvDisplayName;
    public TextView tvUsername;
    public ImageView ivVerify;

    public UserViewHolder(View itemView) {
        super(itemView);

        // No casts are needed, because the generic findViewById infers each type from the field; a
        // layout view of another type fails with ClassCastException.
        sdvAvatar= itemView.findViewById(R.id.sdvAvatar);
        tvDisplayName = itemView.findViewById(R.id.tvDisplayName);
        tvUsername= itemView.findViewById(R.id.tvUsername);
        ivVerify = itemView.findViewById(R.id.ivVerify);
    }
}
