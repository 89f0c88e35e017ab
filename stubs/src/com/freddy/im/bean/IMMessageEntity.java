/* Stand-in for the IM library's message bean (com.freddy.im), which is not published: the nested beans MessageInfo.SystemBean lists. */
package com.freddy.im.bean;

import java.io.Serializable;

public class IMMessageEntity implements Serializable {

    public static class SNBean implements Serializable {

        public static class HeadBean implements Serializable {
        }

        public static class ValueBean implements Serializable {
        }
    }
}
