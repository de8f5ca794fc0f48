/*
 * Loads one post's detail for PosterDetailActivity and stores it in activity.content. On a
 * successful refresh it sets owner controls by comparing the logged-in user's id with the author's
 * id. It shows the reject dialog when reject is 1, sets the comment footer from the comment count,
 * and refreshes the icons, the count and the adapter. A successful non-refresh reply with content
 * only updates activity.content and stops the spinner.
 */
package com.mitezo.news.ui;

import com.mitezo.news.R;
import com.mitezo.news.api.ResultCode;
import com.mitezo.news.data.model.group.PosterContent;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.manager.RequestSigner;
import com.mitezo.news.network.volley.HttpGsonRequest;
import com.mitezo.news.network.volley.HttpResult;
import com.mitezo.news.ui.view.PosterRejectDialog;

import java.util.Map;

class PosterDetailRequest extends HttpGsonRequest<PosterContent> {

    final PosterDetailActivity activity;
    final Map params;
    final boolean refresh;

    PosterDetailRequest( PosterDetailActivity activity, int method, String url, String nodeName, Map params, boolean refresh ) {
        super( method, url, nodeName );
        this.activity = activity;
        this.params = params;
        this.refresh = refresh;
    }

    @Override
    public Map<String, String> getHeaders() {
        return RequestSigner.getSignedParams( params );
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected void onErrorResponse( Exception exception ) {
        if ( activity.refreshLayout != null ) {
            activity.refreshLayout.setRefreshing( false );
        }
        // A failed first load is treated as a deleted post: a toast says so and the screen closes.
        // Later failures only show the connection toast.
        if ( refresh ) {
            activity.showToast( "帖子已被删除" );
            activity.finish();
        } else {
            activity.showToastRes( R.string.failed_to_connect );
        }
    }

    @Override
    protected void onResponse( HttpResult<PosterContent> result ) {
        if ( activity.refreshLayout != null ) {
            activity.refreshLayout.setRefreshing( false );
        }
        ResultCode code = ResultCode.fromCode( activity, result.code );
        if ( code == ResultCode.SUCCESS ) {
            // activity.content is set before the null check, so a null body clears any post loaded
            // earlier.
            activity.content = result.data;
            if ( activity.content != null ) {
                if ( refresh ) {
                    activity.showLoadingState();
                    // When no one is logged in, setOwnerControls is not called and currentUser
                    // keeps its previous value.
                    if ( LoginManager.getInstance( activity ).isLoggedIn() ) {
                        activity.currentUser = LoginManager.getInstance( activity ).getUser();
                        // The ids are compared as strings. For example, a current user id of "42"
                        // and an author id of 42 give "42" equals "42", so owner controls are
                        // turned on.
                        if ( activity.currentUser.id.equals( String.valueOf( activity.content.user.id ) ) ) {
                            activity.setOwnerControls( true );
                        } else {
                            activity.setOwnerControls( false );
                        }
                    }
                    // The post takes the activity's opsEnabled value each time it is loaded.
                    activity.content.ops = activity.opsEnabled;
                    if ( activity.content.reject == 1 ) {
                        // The dialog and its PosterRejectCallback are created once and reused. The
                        // callback keeps the first request, which points to the same activity.
                        if ( activity.rejectDialog == null ) {
                            activity.rejectDialog = PosterRejectDialog.create( activity );
                            activity.rejectDialog.setListener( new PosterRejectCallback( this ) );
                        }
                        activity.rejectDialog.setPoster( activity.content );
                        activity.rejectDialog.show();
                    }
                    if ( activity.content.comment != null && !activity.content.comment.isEmpty() ) {
                        // Eight or more comments set footer state 1, and fewer set state 2. A null
                        // or empty list leaves the footer unchanged.
                        if ( activity.content.comment.size() >= 8 ) {
                            activity.adapter.setFooterState( 1 );
                        } else {
                            activity.adapter.setFooterState( 2 );
                        }
                    }
                    activity.updateCollectIcon();
                    activity.updateLikeIcon();
                    activity.showCommentCount( activity.content.comment_num );
                    activity.adapter.setContent( activity.content );
                    activity.adapter.notifyDataSetChanged();
                }
            } else {
                // A success code with no body shows the empty state on refresh. Otherwise it sets
                // footer state 2 and redraws.
                if ( refresh ) {
                    activity.showEmptyState();
                } else {
                    activity.adapter.setFooterState( 2 );
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
