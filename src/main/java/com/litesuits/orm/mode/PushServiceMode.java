package com.litesuits.orm.mode;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * A push message already received (BelrarelPushServiceHandler), keyed by its msgId so a repeat can
 * be told apart. The key column is "_mgsId", which StatisticeManger.clearPushMode orders by.
 */
@Table("push_service_mode")
public class PushServiceMode {
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column("_mgsId")
    private long _id;
    /** The message JSON as received. */
    private String message;

    public PushServiceMode() {
    }

    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
