/*
 * Shows one part of the novel as a single page. It reads the Part saved as JSON under "PART",
 * loads that part's title and decrypted text from assets into a one-element list, and shows it
 * through AdapterDet. The host activity must implement OnFragPartListener, which is checked in
 * onAttach; the fragment drives the host's toolbar, save action, floating button and title through
 * it. Taps on the text toggle the toolbar through onItemClick. While the list scrolls, y_scroll
 * keeps the offset for getY_scroll, and on open the list scrolls to the stored SCROLL_Y when
 * LAST_READ names this part.
 */
package com.belrolin.day3.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belrolin.day3.Adapter.AdapterDet;
import com.belrolin.day3.Controller;
import com.belrolin.day3.Object.Page;
import com.belrolin.day3.Object.Part;
import com.belrolin.day3.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FragDetails extends Fragment implements AdapterDet.OnItemClickListener {
    private static final String ARG_PART_NO = "param1";
    private static final String ARG_PATH = "param2";
    private static final String ARG_TITLE = "param3";
    private OnFragPartListener mListener;
    private refreshMaster listenerRefresh;
    LinearLayout frameDet;
    LinearLayoutManager mLinearLayoutManager;
    ArrayList<Page> mListPage;
    RecyclerView rvPages;
    AdapterDet mAdapterDet;
    Gson mGson;
    /**
     * Filled in onViewCreated from the JSON under "PART"; init and test both read it, so it must
     * be set first.
     */
    public Part mPart;
    TextView txtDetails;
    Page mPage;
    String part_no;
    /**
     * Pixels scrolled down from the top, summed from every onScrolled dy and read by the host
     * through getY_scroll.
     */
    int y_scroll;

    public static FragDetails newInstance() {
        return new FragDetails();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the instance retained, fields such as y_scroll survive a configuration change while
        // the view is rebuilt.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_frag_details, container, false);
    }

    public RecyclerView getRvPages() {
        return rvPages;
    }

    public AdapterDet getmAdapterDet() {
        return mAdapterDet;
    }

    public LinearLayoutManager getmLinearLayoutManager() {
        return mLinearLayoutManager;
    }

    public void setmLinearLayoutManager(LinearLayoutManager mLinearLayoutManager) {
        this.mLinearLayoutManager = mLinearLayoutManager;
    }

    private final void focusOnView() {
        rvPages.post(new Runnable() {
            @Override
            public void run() {
                Log.e("POPO", "test");
                rvPages.smoothScrollBy(0, 3000);
            }
        });
    }

    /**
     * Builds one Page from assets/novel/<name>/, with the part name from title.txt and the text
     * from 0.txt. Each line is decrypted by Controller.mApiCrypter and the lines are joined with
     * no separator, so line breaks are not kept. Any failure is logged and no page is added,
     * which leaves the list empty.
     */
    public void listOnePage(String name) {
        try {
            StringBuilder mStringBuilder;
            BufferedReader mBufferedReader;
            Log.e("ERROR", "part_no=" + name);
            mPage = new Page();
            mPage.setPage_part_id(name);
            //Part name
            mStringBuilder = new StringBuilder();
            InputStream myInput = getContext().getAssets().open("novel" + File.separator + name + "/title.txt");
            mBufferedReader = new BufferedReader(new InputStreamReader(myInput));
            String str;
            while ((str = mBufferedReader.readLine()) != null) {
                byte[] data = Controller.mApiCrypter.decrypt(str);
                str = new String(data);
                mStringBuilder.append(str);
            }
            mBufferedReader.close();
            mPage.setPart_name(mStringBuilder.toString());
            //Page text
            mStringBuilder = new StringBuilder();
            myInput = getContext().getAssets().open("novel" + File.separator + name + "/0.txt");
            mBufferedReader = new BufferedReader(new InputStreamReader(myInput));
            while ((str = mBufferedReader.readLine()) != null) {
                byte[] data = Controller.mApiCrypter.decrypt(str);
                str = new String(data);
                mStringBuilder.append(str);
            }
            mBufferedReader.close();
            mPage.setPage_txt(mStringBuilder.toString());
            mListPage.add(mPage);
        } catch (Exception e) {
            Log.e("ERROR", "part_no=" + name, e);
        }
    }

    /**
     * Finds the views, loads the page for mPart into a fresh list, and attaches the adapter with a
     * vertical layout manager and this fragment as tap listener. It then adds scroll tracking and
     * the conditional restore. mPart must be set before the call.
     */
    public void init(View v) {
        frameDet = v.findViewById(R.id.frameDet);
        rvPages = v.findViewById(R.id.rvPages);

        // A new list is made each time the view is built, because listOnePage appends to it and a
        // reused list would show the page twice.
        mListPage = new ArrayList<>();
        listOnePage(mPart.getPartNo());
        mAdapterDet = new AdapterDet(mListPage);
        mAdapterDet.SetOnItemClickListener(this);
        mLinearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        rvPages.setLayoutManager(mLinearLayoutManager);
        rvPages.setAdapter(mAdapterDet);

        rvPages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("onScrolled", "dx:" + dx + " dy:" + dy);
                // Sums every dy reported since the fragment was made, giving the distance
                // scrolled in pixels; a rebuilt view restores its own offset, so the sum still
                // matches it.
                y_scroll += dy;
                setY_scroll(y_scroll);
            }
        });

        // The saved offset is restored only when LAST_READ names this part. Posting waits for
        // layout so there is content to scroll through; the scroll is counted from the offset the
        // rebuilt view restored. An empty SCROLL_Y counts as 0; a value that is not a number makes
        // parseInt throw.
        if (Controller.getDataSh("LAST_READ").equals(mPart.getPartNo())) {
            rvPages.post(new Runnable() {
                @Override
                public void run() {
                    String yy = Controller.getDataSh("SCROLL_Y");
                    if (yy.isEmpty()) {
                        yy = "0";
                    }
                    // Scrolls by the difference between the saved and the current offset; for
                    // example, a saved 1200 with 200 already restored scrolls by 1000, and a saved
                    // 1200 with 1200 restored scrolls by 0.
                    rvPages.smoothScrollBy(0, Integer.parseInt(yy) - rvPages.computeVerticalScrollOffset());
                }
            });
        }
    }

    public int getY_scroll() {
        return y_scroll;
    }

    public void setY_scroll(int y_scroll) {
        this.y_scroll = y_scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String json = Controller.getDataSh("PART");
        mGson = new Gson();
        mPart = mGson.fromJson(json, Part.class);
        init(view);
        // Runs after init, when mListener is already set, because onAttach comes before the view
        // is created.
        test();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Shows the toolbar and save action and hides the floating button; onPause reverses the last
     * two. Reapplying the style to the frame and rebinding the rows lets AdapterDet pick up a
     * style or font size changed while paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        mListener.vis_toolbar(true);
        mListener.vis_save(true);
        mListener.vis_fab(false);
        Controller.appStyle(frameDet);
        mAdapterDet.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        mListener.vis_save(false);
        mListener.vis_fab(true);
    }

    /**
     * Sets the title from mPart, reads and decrypts this part's 0.txt into txtDetails, and then
     * shows the toolbar. Any exception while reading or setting the text is printed and does not
     * stop the final toolbar call.
     */
    public void test() {
        mListener.setTitle(mPart.getPartTitle());
        try {
            StringBuilder mStringBuilder;
            BufferedReader mBufferedReader;
            InputStream myInput;
            mStringBuilder = new StringBuilder();
            myInput = getContext().getAssets().open("novel" + File.separator + mPart.getPartNo() + "/0.txt");
            mBufferedReader = new BufferedReader(new InputStreamReader(myInput));
            String str;
            // Each line is decrypted on its own and appended with no separator, the same scheme
            // listOnePage uses.
            while ((str = mBufferedReader.readLine()) != null) {
                byte[] data = Controller.mApiCrypter.decrypt(str);
                str = new String(data);
                mStringBuilder.append(str);
            }
            mBufferedReader.close();
            txtDetails.setText(mStringBuilder.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mListener.vis_toolbar(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnFragPartListener fails at attach time with a
        // RuntimeException instead of later at the first callback.
        if (context instanceof FragDetails.OnFragPartListener) {
            mListener = (OnFragPartListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragPartListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the activity; onResume, onPause and the tap handler use mListener
        // and are meant to run only while attached.
        mListener = null;
    }

    public refreshMaster getListenerRefresh() {
        return listenerRefresh;
    }

    public void setListenerRefresh(refreshMaster listenerRefresh) {
        this.listenerRefresh = listenerRefresh;
    }

    /**
     * Called by AdapterDet with the toggled state, which is passed on unchanged to the host's
     * toolbar.
     */
    @Override
    public void onItemClick(boolean b) {
        mListener.vis_toolbar(b);
    }

    /**
     * Implemented by the host activity; the fragment calls the vis_ methods with true for visible
     * and false for hidden.
     */
    public interface OnFragPartListener {
        void setTitle(String s);

        void vis_toolbar(boolean b);

        void vis_save(boolean b);

        void vis_fab(boolean b);

    }

    public interface refreshMaster {
        void ref();
    }
}
