/*
 * Lists messages of one type code, given through the "type" argument, in an AutoLoadListView with
 * an empty-state image. loadMessages passes the key "message_list" and a List<MessageModel> type
 * token to com.a.a.c.a. Its callback reverses the list it receives and keeps all of it for code 5,
 * or only the matching msgType otherwise. clearMessages, reached through clearByType, shares one
 * result callback between two paths. Code 5 makes a single call with just the key. Other codes
 * filter the received list and pass the rest back under the same key.
 */
package com.mivirel.device.ui.mine.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;

import com.a.a.e;
import com.a.a.f;
import com.a.a.g;
import com.mivirel.device.Navigator;
import com.mivirel.device.R;
import com.mivirel.device.base.BaseFragment;
import com.mivirel.device.base.helper.ToastUtils;
import com.mivirel.device.models.local.MessageModel;
import com.mivirel.device.widget.adapter.AdapterViewHolder;
import com.mivirel.device.widget.adapter.CommonAdapter;
import com.mivirel.device.widget.autoloadListView.AutoLoadListView;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * class：MessageFragment
 */
public class MessageFragment extends BaseFragment {

    private static final String TYPE_KEY = "type";
    @Bind(R.id.img_empty)
    ImageView emptyImage;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.autoload_listview)
    AutoLoadListView listView;
    CommonAdapter<MessageModel> adapter = null;
    private List<MessageModel> messages = new ArrayList<>();
    /**
     * Stays 1 until initData overwrites it from the arguments.
     */
    private int type = 1;
    private MessageFragment self = this;

    /**
     * 从缓存中获取指定类型的消息列表
     *
     * @param type
     */
    private void loadMessages(final int type) {
        com.a.a.c.a("message_list", new TypeToken<List<MessageModel>>() {
        }.getType(), new f<List<MessageModel>>() {
            @Override
            public void a(List<MessageModel> data) {
                // Reverses the received list in place before filtering, so messages take the
                // reversed order.
                Collections.reverse(data);
                messages.clear();
                // Code 5 copies every message. Any other code keeps only messages whose msgType
                // equals it; for example, type 2 over msgTypes [1,2,3,2] keeps two.
                if (5 == type) {
                    messages.addAll(data);
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        MessageModel message = data.get(i);
                        if (type == message.getMsgType()) {
                            messages.add(message);
                        }
                    }
                }

                adapter.notifyDataSetChanged();

                // The empty image is hidden when at least one message matched and shown otherwise.
                if (messages.size() > 0) {
                    emptyImage.setVisibility(View.GONE);
                } else {
                    emptyImage.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void a(Exception e) {
                // On error the list is emptied rather than left showing earlier rows.
                messages.clear();
                adapter.notifyDataSetChanged();
                emptyImage.setVisibility(View.VISIBLE);
            }
        });
        // Called right after the request is issued, outside both callback branches, so stopping
        // the spinner does not wait for either of them.
        swipeRefresh.setRefreshing(false);
    }

    /**
     * 清除缓存中指定类型的消息（5 为全部），并从列表中移除
     *
     * @param type
     */
    private void clearMessages(final int type) {
        // One callback serves both clearing paths, so the toast and list update are the same for
        // code 5 and for a single type.
        final e callback = new e() {
            @Override
            public void a() {
                ToastUtils.show(getString(R.string.clear_success));
                if (5 == type) {
                    messages.clear();
                } else {

                    // Decrementing i after remove revisits the slot the next element moved into.
                    // For example, msgTypes [2,2,1] with type 2: removing at 0 gives [2,1], i goes
                    // back to 0, and removing again gives [1].
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).getMsgType() == type) {
                            messages.remove(i);
                            i--;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // Only shows the image here. Clearing never adds rows, so it never needs hiding at
                // this point.
                if (messages.size() == 0) {
                    emptyImage.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void a(Exception e) {
                ToastUtils.show(getString(R.string.clear_fail));
            }
        };
        // Code 5 uses a separate two-argument call with only the key and the callback, without
        // reading the list first.
        if (5 == type) {
            com.a.a.c.a("message_list", callback);
            return;
        }
        // 单一类型：只从缓存中删去该类型的消息，其余类型保留
        com.a.a.c.a("message_list", new TypeToken<List<MessageModel>>() {
        }.getType(), new f<List<MessageModel>>() {
            @Override
            public void a(List<MessageModel> data) {
                // Uses the same index step-back as the in-memory loop, so adjacent matches are not
                // skipped.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).getMsgType() == type) {
                        data.remove(i);
                        i--;
                    }
                }
                // The filtered list goes back under the same key, and its outcome is forwarded to
                // the shared callback. The displayed list is pruned only after that call reports
                // success.
                com.a.a.c.a("message_list", data, new g() {
                    @Override
                    public void a() {
                        callback.a();
                    }

                    @Override
                    public void a(Exception e) {
                        callback.a(e);
                    }
                });
            }

            @Override
            public void a(Exception e) {
                // A failed read reaches the shared failure branch, which shows clear_fail and
                // leaves messages unchanged.
                callback.a(e);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads using the type currently stored in the field.
                loadMessages(type);
            }
        });

        adapter = new CommonAdapter<MessageModel>(getActivity(), messages, R.layout.item_message) {
            @Override
            public void convert(AdapterViewHolder helper, MessageModel item) {
                bindMessage(helper, item);
            }

            public void bindMessage(AdapterViewHolder holder, MessageModel message) {
                holder.setText(R.id.tv_time, message.getTime());
                String title = "";
                // Same type-to-title mapping as the detail screen. Any code other than 1, 2 or 3
                // gives an empty title.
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
                holder.setText(R.id.tv_title, title);
                // When notice is null, tv_content is not set here.
                if (message.getNotice() != null) {
                    holder.setText(R.id.tv_content, message.getNotice().getContent());
                }
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used directly as an index into messages.
                Navigator.openMessageDetail(getActivity(), messages.get(position));
            }
        });
    }

    @Override
    protected void initData() {
        // The fragment needs arguments carrying the type. MessageActivity sets them on each of its
        // four pages.
        type = getArguments().getInt(TYPE_KEY);
        loadMessages(type);
    }

    /**
     * 根据tab标签清除不同类型的信息
     *
     * @param index
     */
    public void clearByType(int index) {
        // Converts a tab index to a type code using MessageActivity's page order, for example
        // index 1 becomes code 5. Indices outside 0 to 3 do nothing.
        switch (index) {
            case 0: //安全
                clearMessages(1);
                break;
            case 1: //全部
                clearMessages(5);
                break;
            case 2: //工程
                clearMessages(2);
                break;
            case 3: //服务
                clearMessages(3);
                break;
            default:
                break;
        }
    }

    public MessageFragment getSelf() {
        if (self == null) {
            self = this;
        }
        return self;
    }
}
