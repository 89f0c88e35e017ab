/* Stand-in for LiteOrm (com.litesuits.orm), which no registry serves here: how a key gets its value. */
package com.litesuits.orm.db.enums;

public enum AssignType {
    AUTO_INCREMENT
}
