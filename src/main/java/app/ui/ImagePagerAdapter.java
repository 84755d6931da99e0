/*
 * Pages through image files in a ViewPager. Each page inflates row_view_pager_layout, decodes the
 * file at that position into a bitmap and adds itself to the container, and destroyItem removes it
 * again. The page view is the key object handed back to the pager, so isViewFromObject is an
 * identity check.
 */
package app.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.quarevio.hdplayer.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

    public Context context;
    public ArrayList<String> imagePaths;
    public LayoutInflater inflater;

    public ImagePagerAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.imagePaths = paths;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return this.imagePaths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The casts here and in destroyItem need the root of row_view_pager_layout to be a
        // LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.row_view_pager_layout, container, false);
        ImageView img = itemView.findViewById(R.id.img_alll);
        // The file is decoded at full size on the calling thread every time a page is created.
        img.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(position)));
        RelativeLayout mainLayout = itemView.findViewById(R.id.rl_photo);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
        container.removeView((LinearLayout) object);
    }
}
