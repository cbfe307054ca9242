/*
 * Builds a font-picker dialog whose list holds one row per file in assets/fonts, each row showing
 * the same sample sentence in that font. The constructor loads the list and attaches an
 * Adapter_font; show_dialog then wires the two buttons to the given Callback and shows the dialog.
 * Confirm hands back the Font at the adapter's click_pos and closes the dialog, or shows a toast
 * and stays open when nothing is chosen. Cancel closes without calling back. The adapter lives as
 * long as this object, so a choice made earlier is still selected on a later show_dialog.
 */
package com.belrolin.day3.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrolin.day3.Adapter.Adapter_font;
import com.belrolin.day3.Object.Font;
import com.belrolin.day3.R;

import java.io.IOException;
import java.util.ArrayList;

public class Dialog_font {
    Dialog dialog;
    Context context;
    Context cx;
    RelativeLayout dialogFont;
    RecyclerView rvFont;
    Adapter_font madapter_font;
    ArrayList<Font> mFont;
    /**
     * Sample text shown in every row; it is stored as each Font's text.
     */
    String txt = "سبحانك الله وبحمدك لا إله إلا أنت";
    Activity act;
    Button dialogBtnYes;
    Button dialogBtnCancel;

    public Dialog_font(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.myDialogLight);
        dialog.setContentView(R.layout.dialog_font);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        dialogFont = dialog.findViewById(R.id.dialogFont);
        rvFont = dialog.findViewById(R.id.rvFont);
        dialogBtnYes = dialog.findViewById(R.id.dialogBtnYes);
        dialogBtnCancel = dialog.findViewById(R.id.dialogBtnCancel);
        mFont = new ArrayList<>();
        String[] path = null;
        try {
            // Each file in assets/fonts becomes one Font, indexed by i, so list order matches
            // adapter positions. On an IOException the list stays empty and the dialog shows no
            // rows.
            path = context.getAssets().list("fonts");
            for (int i = 0; i < path.length; i++) {
                mFont.add(new Font(i, txt, path[i]));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        madapter_font = new Adapter_font(mFont, context);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
        rvFont.setLayoutManager(mLinearLayoutManager);
        rvFont.setAdapter(madapter_font);
    }

    /**
     * Each call sets fresh button listeners, replacing those from any earlier call, so only the
     * latest Callback is used.
     */
    public void show_dialog(final Callback mCallback) {

        dialogBtnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (madapter_font.getClick_pos() != -1) {
                    // mFont is the same list given to the adapter, so click_pos indexes it
                    // directly.
                    mCallback.onSuccess(mFont.get(madapter_font.getClick_pos()));
                    dialog.dismiss();
                } else {
                    Toast.makeText(context, "الرجاء اختيار نوع الخط", Toast.LENGTH_SHORT).show();
                }
            }
        });
        dialogBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Called once per confirm with the chosen font, and not called on cancel.
     */
    public interface Callback {
        public void onSuccess(Font mFont);
    }
}
