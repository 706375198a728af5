/*
 * Base for the entities. toMap returns null unless a subclass overrides it.
 */
package com.ralravik.data.sql.entity;

import java.io.Serializable;
import java.util.Map;

public abstract class BaseData implements Serializable {
     public Map<String,Object> toMap(){return null;}
}
