/*
 * Keeps one static LiteOrm cascade database handle behind a lazily created singleton and runs
 * save, query and delete calls on it for statistics and push-message records. Each data method
 * goes through getliteOrm, which opens the handle itself if it is still null.
 */
package com.calsario;

import android.content.Context;
import android.os.Environment;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.mode.AnyModeV2;
import com.litesuits.orm.mode.PushServiceMode;

import java.util.ArrayList;
import java.util.List;

public class StatisticeManger<T> {
	private static StatisticeManger utils;
	public final static String SD_CARD = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	public final static String DB_NAME = SD_CARD + "/puhui/orm/cascade.db";
	public static LiteOrm liteOrm;

	private StatisticeManger(Context context) {
		// Skips opening when an earlier call has already set the static handle.
		if (liteOrm == null) {
			final String name = "puhuiStatis_.db";
			liteOrm = LiteOrm.newCascadeInstance(context, name);
			liteOrm.setDebugged(false);
		}
	}

	/***
	 * 获取一个实例对象
	 */
	public static StatisticeManger getStatistice(Context context) {
		// The outer test avoids the lock once the instance exists, and the inner test stops two
		// threads that passed the outer test from both building one.
		if (utils == null) {
			synchronized (StatisticeManger.class) {
				if (utils == null) {
					utils = new StatisticeManger(context);
				}
			}
		}
		return utils;

	}

	public void saveActionStatistics(Context contet, T modes) {
		LiteOrm litemude = getliteOrm(contet);
		litemude.save(modes);
	}

	/***
	 * 获取已保存的全部事件记录
	 */
	public ArrayList getActionStatisticsSize(Context context) {
		// Returns every stored AnyModeV2 record, not a count.
		return (ArrayList) getliteOrm(context).query(AnyModeV2.class);
	}

	public T getPushMessage(Long id, Context context, Class<?> clazz) {
		// The unchecked cast to T needs clazz to match T.
		return (T) getliteOrm(context).queryById(id, clazz);
	}

	private LiteOrm getliteOrm(Context context) {
		// Opens the handle at DB_NAME only while it is still null.
		if (liteOrm == null) {
			liteOrm = LiteOrm.newCascadeInstance(context, DB_NAME);
		}
		return liteOrm;
	}

	public void removeList(Context context, List<T> list) {
		getliteOrm(context).delete(list);
	}

	// push
	public void clearPushMode(Context context, long starttiem, long endtime) {
		// Passes the two bounds and the _mgsId column to LiteOrm's ranged delete.
		getliteOrm(context).delete(PushServiceMode.class, starttiem, endtime,
				"_mgsId");
	}

	public long getPushModeCount(Context context) {
		return getliteOrm(context).queryCount(PushServiceMode.class);
	}

	public void clearAllPushMode(Context context) {
		getliteOrm(context).deleteAll(PushServiceMode.class);
	}
}
