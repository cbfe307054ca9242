/*
 * Shows each Page's text in a row, reapplying the app style from Controller and its current font
 * size in sp on every bind, so a notifyDataSetChanged picks up changed settings. One toolbarShown
 * flag is shared by all rows of the adapter. Each tap on a row's text flips that flag and passes
 * the new value to the OnItemClickListener, which must be set with SetOnItemClickListener before
 * the first tap.
 */
package com.belrolin.day3.Adapter;

import android.content.Context;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrolin.day3.Controller;
import com.belrolin.day3.Object.Page;
import com.belrolin.day3.R;

import java.util.ArrayList;

public class AdapterDet extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context cx;
    ArrayList<Page> mListPage;
    int oldy=0;
    /**
     * Starts true, so the first tap reports false and the second reports true again; the flag
     * belongs to the adapter, not to any one row.
     */
    boolean toolbarShown = true;

    OnItemClickListener mItemClickListener;

    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public AdapterDet(ArrayList<Page> mListPage) {
        this.mListPage = mListPage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_det, parent, false);
        return new AdapterDet.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MyViewHolder mViewHolder = (MyViewHolder) holder;

        cx = mViewHolder.itemView.getContext();
        // The text is wrapped in a SpannableString and set with BufferType.SPANNABLE so the
        // TextView keeps it as spannable text.
        final SpannableString ss = new SpannableString(mListPage.get(position).getPage_txt());
        mViewHolder.pageTxt.setText(ss, TextView.BufferType.SPANNABLE);
        Controller.appStyle(mViewHolder.pageTxt);
        // The size is read from Controller on each bind rather than once, so rebinding after a
        // settings change applies the new size.
        mViewHolder.pageTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, Controller.getSizeFont());

    }

    @Override
    public int getItemCount() {
        return mListPage.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView pageTxt;
        public ScrollView myScroll;

        public MyViewHolder(View view) {
            super(view);

            pageTxt = view.findViewById(R.id.pageTxt);
            // A tap on the text hides the toolbar, the next one shows it again.
            pageTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toolbarShown = !toolbarShown;
                    mItemClickListener.onItemClick(toolbarShown);
                }
            });
        }
    }

    /**
     * Receives the toolbar state after a tap, with true meaning shown and false meaning hidden.
     */
    public interface OnItemClickListener {
        public void onItemClick(boolean b);
    }
}
