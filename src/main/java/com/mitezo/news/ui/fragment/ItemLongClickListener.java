/*
 * Long-pressing an item opens the channel grid at that item's position, unlike the action button,
 * which passes -1.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
                        final ChannelManageFragment owner;

                        ItemLongClickListener(ChannelManageFragment owner) {
                            this.owner = owner;
                        }

                        @Override
                        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                            owner.showChannelGrid(position);
                            // Returning true consumes the long press, so no ordinary item click
                            // follows.
                            return true;
                        }
                    }
