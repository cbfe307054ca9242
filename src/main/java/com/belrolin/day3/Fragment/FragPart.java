/*
 * Lists the novel's parts and opens one on tap. In onCreate it walks the asset folder "novel",
 * expecting subfolders named 1, 2, 3 and so on, and builds a Part from each folder's decrypted
 * title.txt and desc.txt; because the instance is retained, this list is built once and reused by
 * later views. Tapping a row stores that Part as JSON under "PART", which FragDetails reads, and
 * replaces the screen with FragDetails on the back stack. Scrolling down hides the activity's
 * floating button and scrolling up shows it again. The host must be ActivityHome, since several
 * calls cast getActivity() to it.
 */
package com.belrolin.day3.Fragment;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.belrolin.day3.Activity.ActivityHome;
import com.belrolin.day3.Adapter.AdapterPart;
import com.belrolin.day3.Controller;
import com.belrolin.day3.Object.Part;
import com.belrolin.day3.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FragPart extends Fragment {
    private static final String ARG_SECTION = "section";
    FragmentManager manager;

    FrameLayout framePart;
    public AdapterPart mAdapterPart;
    LinearLayoutManager mLinearLayoutManager;
    /**
     * Holds only Part objects; the tap handler casts each entry back to Part.
     */
    ArrayList<Object> mListPart;
    RecyclerView rvPart;
    Gson mGson;
    Part mPart;
    FragDetails mFragDetails;


    public static FragPart newInstance() {
        FragPart frag = new FragPart();
        Bundle args = new Bundle();
        args.putString("TEST", "TEST");
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        mListPart = new ArrayList<>();
        // Runs before the view exists, so the adapter created in onViewCreated gets the full list.
        listFiles("novel");
        ((ActivityHome) getActivity()).refreshAd();
    }

    /**
     * For an asset folder with n entries, reads folders "1" to "n" in that order; for example,
     * three entries give parts 1, 2 and 3, each with its number and order set to the folder name
     * as a string. A missing desc.txt only leaves the description empty, but a missing title.txt
     * ends the loop, keeping the parts built before it.
     */
    private void listFiles(String str) {
        AssetManager mgr = getResources().getAssets();
        StringBuilder mStringBuilder;
        BufferedReader mBufferedReader;
        String line;
        InputStream myInput;
        try {
            String[] mListDirectory = mgr.list(str);
            if (mListDirectory != null) {
                for (int i = 1; i <= mListDirectory.length; i++) {
                    Part part = new Part();
                    mStringBuilder = new StringBuilder();
                    myInput = getContext().getAssets().open(str + File.separator + i + "/title.txt");
                    mBufferedReader = new BufferedReader(new InputStreamReader(myInput));
                    while ((line = mBufferedReader.readLine()) != null) {
                        // Every line is decrypted on its own and joined with no separator.
                        byte[] data = Controller.mApiCrypter.decrypt(line);
                        line = new String(data);
                        mStringBuilder.append(line);
                    }
                    mBufferedReader.close();
                    part.setPartTitle(mStringBuilder.toString());

                    mStringBuilder = new StringBuilder();
                    try {
                        myInput = getContext().getAssets().open(str + File.separator + i + "/desc.txt");
                        mBufferedReader = new BufferedReader(new InputStreamReader(myInput));
                        while ((line = mBufferedReader.readLine()) != null) {
                            byte[] data = Controller.mApiCrypter.decrypt(line);
                            line = new String(data);
                            mStringBuilder.append(line);
                        }
                        mBufferedReader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Left empty when desc.txt could not be read.
                    part.setPartDesc(mStringBuilder.toString());
                    part.setPartOrder(i + "");
                    part.setPartNo(i + "");
                    mListPart.add(part);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_frag_part, container, false);
    }

    /**
     * Rebinds all rows; the list itself is not reloaded.
     */
    public void refreshAdapter() {
        mAdapterPart.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((ActivityHome) getActivity()).toolbar_title.setText(getResources().getString(R.string.novel_name));
        framePart = view.findViewById(R.id.framePart);
        rvPart = view.findViewById(R.id.rvPart);
        mAdapterPart = new AdapterPart(mListPart, getActivity());
        mAdapterPart.SetOnItemClickListener(new AdapterPart.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                goToDetails((Part) mListPart.get(postion));
            }
        });
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rvPart.setLayoutManager(mLinearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // In night style the light divider drawable is used, otherwise the dark one.
        if(Controller.getStyleApp().equals("night")) {
            dividerItemDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.line_divider_light));
        }else{
            dividerItemDecoration.setDrawable(getContext().getResources().getDrawable(R.drawable.line_divider_dark));
        }
        rvPart.addItemDecoration(dividerItemDecoration);
        rvPart.setAdapter(mAdapterPart);
        rvPart.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Changes the button only when its state would change: a downward scroll (dy > 0)
                // hides it if visible, an upward one (dy < 0) shows it if hidden, and a dy of 0
                // leaves it alone.
                if (dy > 0 && ((ActivityHome) getActivity()).fab.getVisibility() == View.VISIBLE) {
                    ((ActivityHome) getActivity()).fab.hide();
                } else if (dy < 0 && ((ActivityHome) getActivity()).fab.getVisibility() != View.VISIBLE) {
                    ((ActivityHome) getActivity()).fab.show();
                }
            }
        });
    }

    /**
     * Saves the chosen part for FragDetails and swaps that fragment in, after the ad check.
     */
    public void goToDetails(Part part) {
        // show the interstitial on every second visit
        if ((ActivityHome.visitDet % 2) == 0) {
            if (((ActivityHome) getActivity()).mInterstitialAd.isLoaded()) {
                ((ActivityHome) getActivity()).mInterstitialAd.show();
                ActivityHome.visitDet++;
                ((ActivityHome) getActivity()).ads();
            }
        } else {
            ActivityHome.visitDet++;
        }
        mGson = new Gson();
        // Saved before the fragment is created, as FragDetails reads "PART" in onViewCreated.
        Controller.saveDataSh(getContext(), "PART", mGson.toJson(part));
        mFragDetails = FragDetails.newInstance();
        FragmentTransaction mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        if (mFragDetails != null) {
            // Replacing this fragment and adding the step to the back stack under "DET" lets the
            // back button bring this list back.
            mFragmentTransaction.replace(R.id.fragmentHolder, mFragDetails, "DET");
            mFragmentTransaction.addToBackStack("DET");
            mFragmentTransaction.commit();
        }
    }

    /**
     * Reapplies the style and rebinds the rows, then resets the title and shows the toolbar, which
     * FragDetails may have hidden through a tap.
     */
    @Override
    public void onResume() {
        super.onResume();
        Controller.appStyle(framePart);
        mAdapterPart.notifyDataSetChanged();
        ((ActivityHome) getActivity()).setTitle(getContext().getResources().getString(R.string.novel_name));
        ((ActivityHome) getActivity()).vis_toolbar(true);
    }
}
