/*
 * Static formatters for media durations and file sizes, plus a builder for a popup menu with
 * Properties, Rename and Delete entries anchored to a view.
 */
package app.media.util;

import android.content.Context;
import android.view.View;
import android.widget.ListPopupWindow;
import android.widget.SimpleAdapter;

import com.quarevio.hdplayer.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopupWindowFactory {

    /**
     * Takes milliseconds. 3725000 gives hours 1, minutes 125000/60000 = 2 and seconds 5000/1000 =
     * 5, which is "01:02:05". Hours are shown only when nonzero, so 125000 gives "02:05".
     */
    public static String formatDuration(int duration) {
        int seconds = duration % 60000 / 1000;
        int minutes = (duration % 3600000) / 60000;
        int hours = duration / 3600000;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds));
        }
        return String.format("%02d:%02d", Integer.valueOf(minutes), Integer.valueOf(seconds));
    }

    public static String formatSize(long fileSize) {
        // Zero and negative sizes return "0" with no unit.
        if (fileSize <= 0) {
            return "0";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The digit-group count is floor(log base 1024 of the size), and the unit array covers
        // groups 0 to 4. For 1536, log10(1536)/log10(1024) is about 1.06, so the group is 1 and
        // the result is "1.5 KB". For 500 the result is "500 B".
        int digitGroups = (int) (Math.log10((double) fileSize) / Math.log10(1024.0d));
        return new DecimalFormat("#,##0.#").format(((double) fileSize) / Math.pow(1024.0d, (double) digitGroups)) + " " + units[digitGroups];
    }
    
    /**
     * The popup is returned without being shown or given an item click listener; the caller
     * handles both.
     */
    public ListPopupWindow createPopupMenu(Context context, View anchor) {
        ListPopupWindow listPopupWindow = new ListPopupWindow(context);
        List<Map<String, String>> completeList = new ArrayList<>();
        if (completeList.isEmpty()) {
            completeList.clear();
            Map<String, String> propMap = new HashMap<>();
            propMap.put("item_title", "Properties");
            completeList.add(propMap);
            Map<String, String> renameMap = new HashMap<>();
            renameMap.put("item_title", "Rename");
            completeList.add(renameMap);
            Map<String, String> deleteMap = new HashMap<>();
            deleteMap.put("item_title", "Delete");
            completeList.add(deleteMap);
        }
        // Each map's "item_title" value goes into R.id.item_text of a media_menu_item row.
        SimpleAdapter listAdapter = new SimpleAdapter(context, completeList, R.layout.media_menu_item, new String[]{"item_title"}, new int[]{R.id.item_text});
        listPopupWindow.setAnchorView(anchor);
        listPopupWindow.setAdapter(listAdapter);
        // 130 dp is converted to pixels and rounded by adding 0.5 before truncation; at a density
        // of 3 this gives 390.
        listPopupWindow.setWidth((int) ((130 * context.getApplicationContext().getResources().getDisplayMetrics().density) + 0.5f));
        // The offset lines the popup's right edge up with the anchor's right edge. A 100-pixel
        // anchor with a 390-pixel popup gives -290.
        listPopupWindow.setHorizontalOffset(anchor.getWidth() - listPopupWindow.getWidth());
        return listPopupWindow;
    }
}
