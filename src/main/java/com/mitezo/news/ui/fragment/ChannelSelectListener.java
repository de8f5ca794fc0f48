/*
 * When a channel in the grid is tapped, posts a HideChannelSelectEvent carrying that channel's id
 * through EventBusHelper; the listener only reads from owner and leaves the rest to event
 * subscribers.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.mitezo.news.data.model.Channel;
import com.mitezo.news.event.HideChannelSelectEvent;
import com.mitezo.news.manager.EventBusHelper;

class ChannelSelectListener implements AdapterView.OnItemClickListener {
                        final ChannelManageFragment owner;

                        ChannelSelectListener(ChannelManageFragment owner) {
                            this.owner = owner;
                        }

                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The position indexes mineAdapter directly, so the clicked grid must
                            // be backed by that adapter.
                            Channel channel = (Channel) owner.mineAdapter.getItem(position);
                            EventBusHelper.post(new HideChannelSelectEvent(channel.getId()));
                        }
                    }
