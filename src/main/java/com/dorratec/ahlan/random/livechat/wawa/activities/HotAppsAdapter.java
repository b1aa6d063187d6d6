/*
 * Binds the other-apps grid from four index-aligned lists that it holds by reference, so changes
 * the owner makes to those lists appear after a notify. Each bound cell loads its logo with Glide
 * and shows its name and rating. Its button opens the app link through an ACTION_VIEW intent. Each
 * cell also starts a per-holder countdown timer that zooms the logo in and later back out.
 */
package com.dorratec.ahlan.random.livechat.wawa.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dorratec.ahlan.random.livechat.wawa.R;

import java.util.ArrayList;

public class HotAppsAdapter extends RecyclerView.Adapter<HotAppsAdapter.MyViewHolder> {

    Context context;
    ArrayList<String> appsImage;
    ArrayList<String> appsName;
    ArrayList<Float> appsRating;
    ArrayList<String> appsLink;

    /**
     * Keeps references to the caller's lists rather than copies. All four must have the same
     * length, since the image list sets the item count and the others are read at the same
     * position.
     */
    public HotAppsAdapter(Context context, ArrayList<String> appsImage, ArrayList<String> appsName,
                          ArrayList<Float> appsRating, ArrayList<String> appsLink) {
        this.context = context;
        this.appsImage = appsImage;
        this.appsName = appsName;
        this.appsRating = appsRating;
        this.appsLink = appsLink;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hot_apps_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Glide loads the image string for this position and decodes it as a still bitmap into the
        // logo view.
        Glide.with(context).asBitmap().load(appsImage.get(position)).into(holder.imageView);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.moving_text);
        // The moving_text animation restarts on every bind, including when a holder is recycled.
        holder.textView.startAnimation(animation);
        holder.textView.setText(appsName.get(position));
        holder.ratingBar.setRating(appsRating.get(position));
        // The position is captured at bind time, so the click opens the link of the item this
        // holder showed when it was last bound.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(appsLink.get(position))));
                } catch (ActivityNotFoundException anf) {
                    // The system chooser opens even when no app can handle the link, and says so.
                    context.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(appsLink.get(position))), null));
                }
            }
        });

        // Zoom the logo in on the first tick and back out on the sixth.
        final int[] counter = {0};
        // The timer runs for ten seconds with one-second ticks, and the first tick comes right at
        // start. That puts the zoom-in at about 0 s and the zoom-out about five seconds later.
        // Every bind creates a new timer and counter; a recycled holder's earlier timer is
        // cancelled first, so it no longer zooms the reused view.
        if (holder.timer != null) {
            holder.timer.cancel();
        }
        holder.timer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long l) {
                counter[0]++;
                if (counter[0] == 1) {
                    zoomin(holder);
                } else if (counter[0] == 6) {
                    zoomout(holder);
                }
            }

            @Override
            public void onFinish() {
                counter[0] = 0;
            }
        };
        holder.timer.start();
    }

    @Override
    public int getItemCount() {
        // The item count comes from the image list alone.
        return appsImage.size();
    }

    /**
     * Holds the cell's views and its current timer, which onBindViewHolder cancels before it
     * starts a new one.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;
        RatingBar ratingBar;
        Button button;
        CountDownTimer timer;

        private MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.appLogo);
            textView = itemView.findViewById(R.id.appName);
            ratingBar = itemView.findViewById(R.id.appRating);
            button = itemView.findViewById(R.id.appInstall);
        }
    }

    /**
     * Both zoom helpers load a fresh animation and start it on the logo, replacing any animation
     * the logo was running.
     */
    private void zoomin(MyViewHolder holder) {
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoomin);
        holder.imageView.startAnimation(animation);
    }

    private void zoomout(MyViewHolder holder) {
        final Animation animation = AnimationUtils.loadAnimation(context, R.anim.zoomout);
        holder.imageView.startAnimation(animation);
    }
}
