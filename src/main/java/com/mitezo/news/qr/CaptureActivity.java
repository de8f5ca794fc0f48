package com.mitezo.news.qr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.CusWebViewActivity;

/**
 * 扫一扫。Stand-in for the camera scanner, which needs a device this machine lacks: the scanned
 * text is typed into the field, or handed in as the intent extra {@link #EXTRA_SCAN_TEXT}, and
 * then goes where a scan would go. Started for a result (the meeting sign-in) it returns the text
 * as "code" together with the caller's "id"; otherwise a scanned link opens as a web page.
 */
public class CaptureActivity extends BaseActivity {

    /**
     * The request code MeetingWebViewActivity.onActivityResult waits for.
     */
    public static final int REQUEST_CODE_SCAN = 1001;

    /**
     * Text to take as the scan result at once.
     */
    public static final String EXTRA_SCAN_TEXT = "scan_text";

    EditText codeInput;
    TextView confirmView;

    private boolean forResult;
    private String callbackId;

    public static void start(Context context) {
        start(context, false, null);
    }

    /**
     * With forResult the scanner is started for a result, which only an activity can receive; the
     * callback id comes back with the code.
     */
    public static void start(Context context, boolean forResult, String callbackId) {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("for_result", forResult);
        intent.putExtra("id", callbackId);
        if (forResult && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_SCAN);
            return;
        }
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        forResult = getIntent().getBooleanExtra("for_result", false);
        callbackId = getIntent().getStringExtra("id");

        setTitleLeftIcon(R.drawable.btn_back_page);
        setTitleMiddleText("扫一扫");
        codeInput = (EditText) findViewById(R.id.capture_input);
        confirmView = (TextView) findViewById(R.id.capture_confirm);
        codeInput.setHint("二维码内容");
        confirmView.setText("确定");
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onScanned(codeInput.getText().toString().trim());
            }
        });

        String handedIn = getIntent().getStringExtra(EXTRA_SCAN_TEXT);
        if (!TextUtils.isEmpty(handedIn)) {
            onScanned(handedIn);
        }
    }

    @Override
    protected boolean useStateLayout() {
        return false;
    }

    /**
     * An empty scan is ignored and the screen stays open.
     */
    void onScanned(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (forResult) {
            Intent data = new Intent();
            data.putExtra("code", text);
            data.putExtra("id", callbackId);
            setResult(RESULT_OK, data);
        } else if (text.startsWith("http://") || text.startsWith("https://")) {
            CusWebViewActivity.openPage(this, text, "");
        } else {
            showToast(text);
        }
        finish();
    }
}
