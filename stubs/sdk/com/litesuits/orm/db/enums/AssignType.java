package com.litesuits.orm.db.enums;

/**
 * Stand-in for LiteOrm's key assignment kinds, which can't be had here: who gives a row its
 * primary key.
 */
public enum AssignType {
    /** The app sets the key before saving. */
    BY_MYSELF,
    /** The database numbers the row; the saved object gets the number. */
    AUTO_INCREMENT
}
