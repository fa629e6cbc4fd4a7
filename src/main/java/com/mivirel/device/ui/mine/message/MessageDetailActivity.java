/*
 * Shows one message passed as a Parcelable under DATA_KEY. It fills in the notice content and
 * time, and picks the toolbar title from the message type.
 */
package com.mivirel.device.ui.mine.message;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.mivirel.device.R;
import com.mivirel.device.base.BaseAppCompatActivity;
import com.mivirel.device.models.local.MessageModel;

/**
 * class：MessageDetailActivity
 * description： 消息详情页
 */
public class MessageDetailActivity extends BaseAppCompatActivity {

    public static final String DATA_KEY = "data";
    @Bind(R.id.tv_content)
    TextView contentText;
    @Bind(R.id.tv_time)
    TextView timeText;

    private MessageModel message;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView() {
        initToolbar();
        setToolbarNavigation();
    }

    @Override
    protected void initData() {
        // getParcelableExtra returns null when the extra is absent, and the next line would then
        // throw. Callers must put a MessageModel under DATA_KEY.
        message = getIntent().getParcelableExtra(DATA_KEY);
        // Content and time are set together, and only when the notice has non-empty content.
        // Otherwise both views keep their layout text.
        if (message.getNotice() != null && !TextUtils.isEmpty(message.getNotice().getContent())) {
            contentText.setText(message.getNotice().getContent());
            timeText.setText(message.getTime());
        }
        String title = "";
        // Types 1, 2 and 3 map to the safe, project and service titles. Any other type, including
        // 5, leaves the title empty.
        switch (message.getMsgType()) {
            case 1:
                title = getString(R.string.message_safe);
                break;
            case 2:
                title = getString(R.string.message_project);
                break;
            case 3:
                title = getString(R.string.message_service);
                break;
            default:
                break;
        }
        setActionTitle(title);
    }
}
