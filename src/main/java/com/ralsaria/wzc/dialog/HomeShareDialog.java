/*
 * Bottom sheet that lists share targets in a grid from dialog_home_share, plus a cancel view. Each
 * grid tap passes the item's position to the HomeShareInterface given at construction without
 * dismissing; only the cancel view dismisses. The inner adapter supplies one cell per entry of its
 * texts array, each inflated from item_home_share with its icon resized to a square scaled to
 * screen width.
 */
package com.ralsaria.wzc.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsaria.wzc.R;
import com.ralsaria.wzc.utils.CommonUtils;

public class HomeShareDialog extends BottomDialog implements View.OnClickListener {

    private Context context;
    private HomeShareInterface shareListener;// 分享的回调的监听器

    public HomeShareDialog(Context context, HomeShareInterface shareListener) {
        super(context, R.layout.dialog_home_share);
        this.context = context;
        this.shareListener = shareListener;
        // Runs after the fields are set because the item click listener reads shareListener.
        initView();
    }

    private void initView() {

        View contentView = getContentView();
        GridView gridView = contentView.findViewById(R.id.share_grid_view);
        View cancle = contentView.findViewById(R.id.share_cancle);
        cancle.setOnClickListener(this);
        gridView.setAdapter(new ShareAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position is the adapter index, 0 to 2, in the order of the texts and images
                // arrays.
                shareListener.onShare(position);
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_cancle) {
            HomeShareDialog.this.dismiss();
        }
    }


    /**
     *  子视图的点击事件的回调接口
     */
    public interface HomeShareInterface {

        void onShare(int position);
    }

    /**
     * GridView的适配器
     */
    class ShareAdapter extends BaseAdapter {

        private String[] texts = new String[]{"\u5fae\u4fe1\u597d\u53cb", "\u670b\u53cb\u5708", "QQ\u597d\u53cb"};
        /**
         * Indexed in step with texts while getCount uses texts.length, so both arrays must keep
         * the same length.
         */
        private int[] images = new int[]{R.mipmap.share_wx, R.mipmap.share_wx_circle,R.mipmap.share_wx_circle};

        @Override
        public int getCount() {
            return texts.length;
        }

        @Override
        public Object getItem(int position) {
            return texts[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated on every call; convertView is not reused.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_share, null);
            TextView mText = convertView.findViewById(R.id.share_text);
            ImageView mImage = convertView.findViewById(R.id.share_image);
            mText.setText(texts[position]);
            scaleImage(mImage);
            mImage.setBackgroundResource(images[position]);
            return convertView;
        }

        private void scaleImage(ImageView mImage) {
            // The cast succeeds only when the image's parent is a LinearLayout; null params get a
            // fresh square set instead.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImage.getLayoutParams();
            // The icon side is 13% of screen width; on a 1080-pixel screen (int)140.4 gives 140
            // pixels, used for both width and height.
            int width =(int) (CommonUtils.getScreentWidth(context) * 0.13);
            if (layoutParams == null){
                layoutParams = new LinearLayout.LayoutParams(width,width);
            }else {
                layoutParams.width = width;
                layoutParams.height = width;
            }
            mImage.setLayoutParams(layoutParams);
        }
    }
}
