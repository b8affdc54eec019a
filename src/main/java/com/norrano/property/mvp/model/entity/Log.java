package com.norrano.property.mvp.model.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * LiteOrm table "log", read, saved and cleared as a whole by LiteOrmHelper (getLog, saveLog,
 * deleteLog, clearALL). No code fills it with values, so it holds only its key.
 */
@Table("log")
public class Log {

    /**
     * Local key assigned by the ORM on insert; it has no accessor.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id_;
}
