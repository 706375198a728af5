package com.ralravik.data.sql.create_sql;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an entity field that is a column of the entity's table (SqlDB makes the tables from these
 * fields). KEY columns are the ones a row is looked up by: they must not be null and are indexed.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface SQlAnnotation {

    enum Type {
        NORMAL,
        KEY
    }

    Type value() default Type.NORMAL;
}
