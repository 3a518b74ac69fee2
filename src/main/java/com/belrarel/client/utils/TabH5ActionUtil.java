/*
 * Builds an RxJava pipeline that decides whether a tab should pop up an H5 page, plus a subscriber
 * that opens that page. updateTabCircle reads the stored TabH5Action for pos - 1, clears its red
 * point, then re-reads it in map, tests it with isShowPopoH5, marks it shown and saves it, and
 * lets it through filter only when it passed. The two stages share state only through the items
 * TabH5ActionManager saves and reads back. getSubscribeAction's onNext then starts H5PopUpActivity
 * with the action's URL.
 */
package com.belrarel.client.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.belrarel.client.activity.H5PopUpActivity;
import com.belrarel.client.manager.TabH5ActionManager;
import com.belrarel.client.model.BelrarelPublicModel;
import com.belrarel.client.model.TabH5Action;
import com.gartario.libs.xutil.XLog;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class TabH5ActionUtil {
    /**
     * Null input gives false. Otherwise both times are first cut to yyyy-MM-dd strings, so only
     * the day part reaches Util.compareDate.
     */
    private static boolean isShowPopoH5(TabH5Action tabH5Action) {
        boolean isShow = false;
        if (tabH5Action != null) {
            String oldTime = Util.formatDate(tabH5Action.getOldTime(), "yyyy-MM-dd");
            String netTime = Util.formatDate(tabH5Action.getNowTime(), "yyyy-MM-dd");
            // Requires a non-zero hasF5Page and a non-empty URL, and then either isShowOver not
            // equal to 1 or compareDate of the two days not 0; so an item already shown is offered
            // again only once compareDate reports different days.
            isShow = (tabH5Action.getHasF5Page() != 0 && !TextUtils.isEmpty(tabH5Action.getUrl()) && (tabH5Action.getIsShowOver() != 1 || Util.compareDate(oldTime, netTime) != 0)) ? true : false;
        }
        return isShow;
    }

    public static Observable updateTabCircle(final Activity activity, final int pos) {
        return Observable.create(new Observable.OnSubscribe<TabH5ActionManager>() {
            @Override
            public void call(Subscriber<? super TabH5ActionManager> subscriber) {
                // pos is one-based here: pos 1 reads item 0. Zero or negative positions complete
                // the stream at once without emitting anything.
                if (pos < 1) {
                    subscriber.onCompleted();
                    return;
                }
                TabH5ActionManager tabH5ActionManager = new TabH5ActionManager(activity);
                TabH5Action actiond = tabH5ActionManager.getItemById(pos - 1);
                if (actiond != null) {
                    // The cleared red point is saved before onNext, so the map stage, which
                    // reloads the item by id, works on the updated record.
                    if (actiond.getHasH5RedPoint() != 0) {
                        actiond.setHasH5RedPoint(0);
                        tabH5ActionManager.saveItem(actiond);
                    }
                    // Only a found item is emitted; when getItemById returns null nothing reaches
                    // map.
                    subscriber.onNext(tabH5ActionManager);
                }
            }
        }).map(new Func1<TabH5ActionManager, TabH5Action>() {
            @Override
            public TabH5Action call(TabH5ActionManager tabH5ActionManager) {
                // Reloads the item instead of reusing the earlier one; a null result makes
                // isShowPopoH5 return false, so null is passed on and removed by the filter.
                TabH5Action tabH5Action = tabH5ActionManager.getItemById(pos - 1);
                boolean b = isShowPopoH5(tabH5Action);
                if (!b) {
                    tabH5Action = null;
                } else {
                    // After this save isShowPopoH5 returns false for the item until hasF5Page
                    // becomes non-zero again, because hasF5Page is cleared here.
                    tabH5Action.setIsShowOver(1);
                    tabH5Action.setOldTime(tabH5Action.getNowTime());
                    tabH5Action.setHasF5Page(0);
                    tabH5ActionManager.saveItem(tabH5Action);
                }
                return tabH5Action;
            }
        }).filter(new Func1<TabH5Action, Boolean>() {
            @Override
            public Boolean call(TabH5Action tabH5Action) {
                // Drops the nulls map returns for actions that should not pop up.
                return tabH5Action != null;
            }
        });
    }

    /**
     * Subscriber for updateTabCircle's output; onCompleted and onError do nothing.
     */
    public static Subscriber getSubscribeAction(final Activity activity) {
        return new Subscriber<TabH5Action>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(TabH5Action tabH5Action) {
                XLog.d("onNext ------TabH5Action--" + tabH5Action);
                BelrarelPublicModel modle = new BelrarelPublicModel();
                modle.setDetailUrl(tabH5Action.getUrl());
                // Page type 1200 and request code 100 are passed straight to
                // H5PopUpActivity.startToActivity.
                modle.setH5PageType(1200);
                H5PopUpActivity.startToActivity(activity, modle, 100);
            }
        };
    }
}
