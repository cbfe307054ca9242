/*
 * Binds each Part in mListPart to a row_part row, restyling title and description through
 * Controller on every bind so that a notifyDataSetChanged picks up new settings. Row taps go to
 * the listener set by SetOnItemClickListener, with the row view and its adapter position.
 */
package com.belrolin.day3.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrolin.day3.Controller;
import com.belrolin.day3.Object.Part;
import com.belrolin.day3.R;

import java.util.ArrayList;

/**
 * Adapter for the list of parts: each row shows a Part's title and description, styled through
 * Controller. The list holds Object, so each item is cast to Part.
 */
public class AdapterPart extends RecyclerView.Adapter<AdapterPart.MyViewHolder> {
    /**
     * Public because the home screen's FAB picks a part from it by index, part number minus one.
     */
    public ArrayList<Object> mListPart;
    Activity act;

    /**
     * Must be set before any row is tapped, as the click handler calls it without a null check.
     */
    OnItemClickListener mItemClickListener;

    public void SetOnItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public AdapterPart(ArrayList<Object> mListPart, Activity act) {
        this.mListPart = mListPart;
        this.act = act;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself while the parent still supplies
        // its layout params.
        View view = LayoutInflater.from(act).inflate(R.layout.row_part, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Part part = (Part) mListPart.get(position);
        holder.partTitle.setText(part.getPartTitle());
        holder.partDesc.setText(part.getPartDesc());
        Controller.appStyle(holder.partTitle);
        Controller.appStyle(holder.partDesc);
    }

    @Override
    public int getItemCount() {
        return mListPart.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView partTitle;
        public TextView partDesc;

        public MyViewHolder(View view) {
            super(view);
            partTitle = view.findViewById(R.id.partTitle);
            partDesc = view.findViewById(R.id.partDesc);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current index, or
                    // RecyclerView.NO_POSITION while the row has no adapter position.
                    mItemClickListener.onItemClick(v, getAdapterPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }
}
