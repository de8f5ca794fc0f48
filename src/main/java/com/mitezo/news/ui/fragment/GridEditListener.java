/*
 * Forwards each edit mode change of the DynamicGridView to mineAdapter.setEditable, keeping the
 * adapter's editable flag equal to the grid's mode.
 */
package com.mitezo.news.ui.fragment;

import org.askerov.dynamicgrid.DynamicGridView;

class GridEditListener implements DynamicGridView.OnEditModeChangeListener {
                        final ChannelManageFragment owner;

                        GridEditListener(ChannelManageFragment owner) {
                            this.owner = owner;
                        }

                        @Override
                        public void onEditModeChanged(boolean editMode) {
                            owner.mineAdapter.setEditable(editMode);
                        }
                    }
