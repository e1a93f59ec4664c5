/*
 * Base for the app's fragments: onCreateView is fixed, and subclasses supply a layout and two
 * setup hooks. getBody gives subclasses a helper that loads text files bundled in assets.
 */
package org.velvelin.melody.lotterytrend.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Inflates getLayoutView() into mView, then calls initView (where subclasses bind mView) and then
 * iniOnClick, so listeners can use the bound views.
 */
public abstract class BaseFragment extends Fragment {
    protected View mView;

    public BaseFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutView(), container, false);
        initView();
        iniOnClick();
        return mView;
    }

    /**
     * Returns the whole text of a file in assets/, read as UTF-8, or null when it cannot be read.
     */
    protected String getBody(String assetName) {
        InputStream in = null;
        try {
            in = getActivity().getAssets().open(assetName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // The bytes are collected whole and decoded only once, so a multi-byte UTF-8 character
            // split across two 4096-byte reads still decodes correctly.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The finally block closes the stream on success and failure alike; a close error is
            // only printed.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected abstract int getLayoutView();

    protected abstract void initView();

    protected abstract void iniOnClick();
}
