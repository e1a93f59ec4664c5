// Stand-in for ZLoading's Z_TYPE (com.zyao89.view.zloading), written from the app's callers: the
// loading styles the app names. The stand-in dialog shows the same spinner for each.
package com.zyao89.view.zloading;

/**
 * Unlike ZLoading's enum, these three constants carry no builder class.
 */
public enum Z_TYPE {
    LEAF_ROTATE,
    CIRCLE,
    MUSIC_PATH
}
