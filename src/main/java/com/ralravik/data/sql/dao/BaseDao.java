/*
 * Declares an empty class that holds no fields or methods.
 */
package com.ralravik.data.sql.dao;

public class BaseDao {
}
