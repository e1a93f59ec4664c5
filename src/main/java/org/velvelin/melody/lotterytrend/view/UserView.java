/*
 * Builds a clickable row with an icon and a text, both taken from XML attributes. The two-argument
 * constructor inflates the row layout into this view. It then reads the attributes and fills the
 * icon and text. Taps on the root layout are passed on to a UserListener, which can be set at any
 * time.
 */
package org.velvelin.melody.lotterytrend.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.velvelin.melody.lotterytrend.R;

public class UserView extends LinearLayout {
    private TextView mTextView;
    private ImageView mImageView;
    private LinearLayout mroot;
    private TypedArray mTypedArray;
    private int mLeft;
    private String mContent;
    private UserListener mListener;
    private static final String TAG = "UserView";
    /**
     * Built from code with this constructor, no layout is inflated and no attributes are read, so
     * every view field stays null.
     */
    public UserView(Context context) {
        super(context);
    }

    public UserView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.user_item_detail, this);
        // This must run before the icon and text are set, since it is what fills mLeft and
        // mContent.
        initType(context, attrs);
        mImageView = findViewById(R.id.left_icon);
        mTextView = findViewById(R.id.content);
        mroot = findViewById(R.id.root);
        mImageView.setImageResource(mLeft);
        mTextView.setText(mContent);
        mroot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setListener is called, taps do nothing.
                if (mListener != null){
                    mListener.buttonRoot(v);
                }
            }
        });
    }

    private void initType(Context context, AttributeSet attrs) {
        mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.UserView);
        // R.drawable.back is used when no icon is set.
        mLeft = mTypedArray.getResourceId(R.styleable.UserView_userIcon, R.drawable.back);
        mContent = mTypedArray.getString(R.styleable.UserView_userText);
        // The TypedArray is recycled right after its two values are read; the field must not be
        // read from again.
        mTypedArray.recycle();
    }

    public void setListener(UserListener listener){
        this.mListener = listener;
    }
    /**
     * Gets the clicked root layout as its argument.
     */
    public interface UserListener{
        void buttonRoot(View view);
    }
}
