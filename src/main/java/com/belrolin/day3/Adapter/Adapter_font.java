/*
 * Lists font files, drawing each row's sample text in the typeface loaded from assets/fonts under
 * that file's name, and marks one chosen row. A tap stores the row's position in click_pos and
 * rebinds every row, so only the row equal to click_pos gets the gray background and the others
 * get the plain one. click_pos is -1 until a tap, which is how callers tell that nothing was
 * chosen. Text color follows the night style on each bind, while the plain background is fixed
 * when the adapter is made.
 */
package com.belrolin.day3.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrolin.day3.Controller;
import com.belrolin.day3.Object.Font;
import com.belrolin.day3.R;

import java.util.ArrayList;

public class Adapter_font extends RecyclerView.Adapter<Adapter_font.MyHolder> {
    Context cx;
    ArrayList<Font> mFont;
    Typeface custom_font;
    /**
     * Position of the chosen row, or -1 when none is chosen.
     */
    int click_pos;
    View prev_view;
    int backgroundColorSelect;
    int backgroundColor;

    public int getClick_pos() {
        return click_pos;
    }

    public void setClick_pos(int click_pos) {
        this.click_pos = click_pos;
    }

    public Adapter_font(ArrayList<Font> mFont, Context cx) {
        this.mFont = mFont;
        this.cx = cx;
        setClick_pos(-1);
        if(Controller.getStyleApp().equals("night"))
            backgroundColor = Color.BLACK;
        else
            backgroundColor = Color.WHITE;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(cx).inflate(R.layout.dialog_font_row, parent, false);
        return new MyHolder(mView);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        // A new Typeface is built from the asset on every bind; for example, a Font whose file
        // name is "a.ttf" loads "fonts/a.ttf".
        custom_font = Typeface.createFromAsset(cx.getAssets(), "fonts/" + mFont.get(position).getFont());
        holder.text_font.setTypeface(custom_font);
        holder.text_font.setText(mFont.get(position).getTxt());
        if(Controller.getStyleApp().equals("night"))
            holder.text_font.setTextColor(Color.WHITE);
        else
            holder.text_font.setTextColor(Color.BLACK);

        if (position == getClick_pos()) {
            holder.itemView.setBackgroundColor(backgroundColorSelect);
        } else {
            holder.itemView.setBackgroundColor(backgroundColor);
        }
    }

    @Override
    public int getItemCount() {
        return mFont.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView text_font;

        public MyHolder(View itemView) {
            super(itemView);
            text_font = itemView.findViewById(R.id.text_font);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getPosition gives the row's position at the moment of the tap, which becomes
                    // the new click_pos.
                    click_item(v, getPosition());
                }
            });
        }
    }

    public void click_item(View v, final int postion) {
        setClick_pos(postion);
        // Stays 0 before the first tap, but then click_pos is -1 and no row is drawn with it.
        backgroundColorSelect = Color.GRAY;
        notifyDataSetChanged();
    }
}
