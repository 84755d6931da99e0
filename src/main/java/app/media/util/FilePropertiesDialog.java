/*
 * Dialog that shows a FileInfo's name, location, duration and size. It is shown from its
 * constructor, and onCreate builds the content, sizes the window and wires the OK button, whose
 * click dismisses it.
 */
package app.media.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.quarevio.hdplayer.R;

public class FilePropertiesDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    public FileInfo fileInfo;

    public FilePropertiesDialog(Activity activity2, FileInfo fileInfo2) {
        super(activity2);
        this.activity = activity2;
        // Both fields are set before show(), because showing runs onCreate, which reads fileInfo
        // and activity.
        this.fileInfo = fileInfo2;
        show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        setContentView(R.layout.media_file_properties_dialog);
        findViewById(R.id.ok_button).setOnClickListener(this);
        setFileInfoData(this.fileInfo);

        Window window = getWindow();
        // 17 is Gravity.CENTER, which centers the dialog in the window.
        window.setGravity(17);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The width is the screen width minus 8 percent, rounded down. For 1080 pixels this is
        // 1080 - 8640/100 = 1080 - 86 = 994.
        attributes.width = activity.getResources().getDisplayMetrics().widthPixels - ((activity.getResources().getDisplayMetrics().widthPixels * 8) / 100);
        window.setAttributes(attributes);
        setCancelable(true);
    }

    private void setFileInfoData(FileInfo fileInfo2) {
        TextView titleView = (TextView) findViewById(R.id.dialog_title);
        
        String fileName = fileInfo2.fileName;
        // The title drops the text after the last dot: "clip.mp4" becomes "clip", a name without a
        // dot stays whole, and ".nomedia" gives an empty title.
        int extensionStart = fileName.lastIndexOf(".");
        titleView.setText(extensionStart >= 0 ? fileName.substring(0, extensionStart) : fileName);
        
        ((TextView) findViewById(R.id.file_name)).setText(fileInfo2.fileName);
        ((TextView) findViewById(R.id.file_location)).setText(fileInfo2.location);
        ((TextView) findViewById(R.id.file_duration)).setText(fileInfo2.duration);
        ((TextView) findViewById(R.id.file_size)).setText(fileInfo2.size);
        ((TextView) findViewById(R.id.file_resolution)).setText(null);
    }

    @Override
    public void onClick(View view) {
        view.getId();
        // Only the OK button is registered, and any click dismisses the dialog.
        dismiss();
    }
}
