/*
 * RecyclerView adapter for a set of face-down cards. Each row starts with the closed card
 * background, and tapping it plays the back animation. When that ends, the row switches to the
 * open background, plays the front animation and writes the string at its position. The string
 * list is shuffled in place on every bind and on a full refresh, so the revealed text depends on
 * the order at tap time. The list object is the caller's own, so these shuffles reorder it for the
 * caller too.
 */
package com.pelletro.flopdecision.Tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.flopdecision.R;

import java.util.Collections;
import java.util.List;

public class Flop01_Adapter extends RecyclerView.Adapter<Flop01_Adapter.MyViewHolder> {
    private List<String> itemlists;
    private Context context;
    private onRecyle01Listner onRecyle01Listner;

    public Flop01_Adapter(Context mContext, List<String> mlist) {
        this.itemlists = mlist;
        this.context = mContext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_flop01, parent, false);
        return new MyViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Holders are kept out of recycling so that a flipped card's background and text are not
        // carried over to another position.
        holder.setIsRecyclable(false);
        holder.setTextViewContent(itemlists.get(position));
        Collections.shuffle(itemlists);//打乱
        holder.mAdFlop01.setBackgroundResource(R.drawable.ka_close);


        holder.mAdFlop01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flip(holder.mAdFlop01, position);
                // The listener must be set through setClick before any tap, as it is called here
                // without a null check.
                onRecyle01Listner.click(position);
            }
        });

    }

    private void flip(final TextView mFlop01, final int position) {

        Animation back = AnimationUtils.loadAnimation(context, R.anim.back);
        back.setDuration(500);
        back.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Animation font = AnimationUtils.loadAnimation(context, R.anim.font);
                font.setDuration(500);
                mFlop01.setBackgroundResource(R.drawable.ka_open);
                mFlop01.startAnimation(font);
                // Text is read when the animation ends, after any shuffles caused by later binds.
                mFlop01.setText(itemlists.get(position));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mFlop01.startAnimation(back);
    }

    @Override
    public int getItemCount() {
        return itemlists.size();
    }

    public void setClick(onRecyle01Listner onRecyle01Listner) {
        this.onRecyle01Listner = onRecyle01Listner;

    }

    /**
     * Replaces the list without shuffling and redraws only the given row.
     */
    public void setData(List<String> mlist, int position) {//刷新单条
        this.itemlists = mlist;
        notifyItemChanged(position);
    }

    public void setData(List<String> mlist) {//打乱后刷新全部
        Collections.shuffle(mlist);//打乱
        this.itemlists = mlist;
        notifyDataSetChanged();
    }

    public  interface onRecyle01Listner {
        void click(int ClickId);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView mAdFlop01;

        public MyViewHolder(@NonNull final View itemView) {
            super(itemView);
            mAdFlop01 = (TextView) itemView.findViewById(R.id.ad_flop01);

        }

        public void setTextViewContent(String data) {
        }
    }


}
