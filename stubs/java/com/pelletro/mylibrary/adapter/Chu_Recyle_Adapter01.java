package com.pelletro.mylibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelletro.mylibrary.Enity.Chu_Recyle01;
import com.pelletro.mylibrary.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * stubs/: stand-in for the maker's UI library (com.pelletro.mylibrary), written from this app's
 * calls. A list of Chu_Recyle01 rows. A long press turns on selection mode, in which each row
 * shows a check box and a tap ticks it; otherwise a tap reports the row.
 */
public class Chu_Recyle_Adapter01 extends RecyclerView.Adapter<Chu_Recyle_Adapter01.Holder> {
    private final Context mContext;
    private List<Chu_Recyle01> mList;
    private final boolean mShowImg;
    private final int mBackground;
    private final Set<Integer> mChecked = new HashSet<>();
    private boolean mSelecting;
    private int mLineSize;
    private int mTitleColor;
    private int mSubtitleColor;
    private int[] mPadding01;
    private int[] mPadding02;
    private onChu_Recyle01Listner mClick;
    private OnChu_Recyle01ImgListner mImgClick;
    private OnChu_Recyle01ImgListner02 mImgClick02;

    public Chu_Recyle_Adapter01(Context context, List<Chu_Recyle01> list, boolean showimg, int background) {
        mContext = context;
        mList = list;
        mShowImg = showimg;
        mBackground = background;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chu_recyle01_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Chu_Recyle01 item = mList.get(position);
        holder.itemView.setBackgroundResource(mBackground);
        if (mLineSize > 0) {
            holder.itemView.getLayoutParams().height = (int) (mLineSize * mContext.getResources().getDisplayMetrics().density);
        }
        showImage(holder.img1, mShowImg ? item.getImg1() : 0);
        showImage(holder.img2, item.getImg2());
        holder.title.setText(item.getTitle());
        holder.subtitle.setText(item.getSubtitle());
        holder.subtitle.setVisibility(item.getSubtitle().isEmpty() ? View.GONE : View.VISIBLE);
        if (mTitleColor != 0) {
            holder.title.setTextColor(mTitleColor);
        }
        if (mSubtitleColor != 0) {
            holder.subtitle.setTextColor(mSubtitleColor);
        }
        if (mPadding01 != null) {
            holder.title.setPadding(mPadding01[0], mPadding01[1], mPadding01[2], mPadding01[3]);
        }
        if (mPadding02 != null) {
            holder.subtitle.setPadding(mPadding02[0], mPadding02[1], mPadding02[2], mPadding02[3]);
        }
        holder.check.setVisibility(mSelecting ? View.VISIBLE : View.GONE);
        holder.check.setChecked(mChecked.contains(position));
        holder.check.setOnClickListener(v -> tick(position, holder.check.isChecked()));
        holder.itemView.setOnClickListener(v -> {
            if (mSelecting) {
                holder.check.toggle();
                tick(position, holder.check.isChecked());
            } else if (mClick != null) {
                mClick.click(position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            mSelecting = true;
            notifyDataSetChanged();
            if (mClick != null) {
                mClick.longclick();
            }
            return true;
        });
        holder.img1.setOnClickListener(v -> {
            if (mImgClick != null) {
                mImgClick.click(position);
            }
        });
        holder.img2.setOnClickListener(v -> {
            if (mImgClick02 != null) {
                mImgClick02.click(position, v);
            }
        });
    }

    private void showImage(ImageView view, int image) {
        view.setVisibility(image == 0 ? View.GONE : View.VISIBLE);
        if (image != 0) {
            view.setImageResource(image);
        }
    }

    private void tick(int position, boolean isticked) {
        if (isticked) {
            mChecked.add(position);
        } else {
            mChecked.remove(position);
        }
        if (mClick != null) {
            mClick.checkclick(isticked, position);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /** Row height in dp. */
    public void set_linsize(int size) {
        mLineSize = size;
        notifyDataSetChanged();
    }

    /** Title and subtitle colours; 0 leaves that text's colour as it is. */
    public void textcolor(int titleColor, int subtitleColor) {
        mTitleColor = titleColor;
        mSubtitleColor = subtitleColor;
        notifyDataSetChanged();
    }

    public void setpadding01(int left, int top, int right, int bottom) {
        mPadding01 = new int[]{left, top, right, bottom};
        notifyDataSetChanged();
    }

    public void setpadding02(int left, int top, int right, int bottom) {
        mPadding02 = new int[]{left, top, right, bottom};
        notifyDataSetChanged();
    }

    public void setClick(onChu_Recyle01Listner click) {
        mClick = click;
    }

    public void setImgClick(OnChu_Recyle01ImgListner click) {
        mImgClick = click;
    }

    public void setImgClick(OnChu_Recyle01ImgListner02 click) {
        mImgClick02 = click;
    }

    /** Shows the rows with every box set or cleared; selection mode stays as it is. */
    public void setData(List<Chu_Recyle01> list, boolean checked) {
        mList = list;
        mChecked.clear();
        for (int i = 0; checked && i < list.size(); i++) {
            mChecked.add(i);
        }
        notifyDataSetChanged();
    }

    /** The same, with selection mode turned on or off. */
    public void setData(List<Chu_Recyle01> list, boolean checked, boolean selecting) {
        mSelecting = selecting;
        setData(list, checked);
    }

    public interface onChu_Recyle01Listner {
        void click(int position);

        void longclick();

        void checkclick(boolean isticked, int position);
    }

    public interface OnChu_Recyle01ImgListner {
        void click(int position);
    }

    public interface OnChu_Recyle01ImgListner02 {
        void click(int position, View view);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final ImageView img1;
        final ImageView img2;
        final TextView title;
        final TextView subtitle;

        Holder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.chu_check);
            img1 = itemView.findViewById(R.id.chu_img1);
            img2 = itemView.findViewById(R.id.chu_img2);
            title = itemView.findViewById(R.id.chu_title);
            subtitle = itemView.findViewById(R.id.chu_subtitle);
        }
    }
}
