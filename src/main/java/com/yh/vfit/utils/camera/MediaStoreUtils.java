/*
 * Reads image and video rows from the MediaStore Files collection on external storage, newest
 * first. queryMediaCursor builds the one query that both readers use. queryMediaFiles turns every
 * row into a MediaStoreFile with a per-type content Uri. queryFirstFilePath reads only the file
 * path of the first, most recently added row. Both readers close the cursor they obtain; a direct
 * caller of queryMediaCursor must close it itself.
 */
package com.yh.vfit.utils.camera;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MediaStoreUtils {
    // 使用Files表获取多媒体类型
    private static final String COLUMN_MEDIA_TYPE = MediaStore.Files.FileColumns.MEDIA_TYPE;
    private static final String COLUMN_MIME_TYPE = MediaStore.Files.FileColumns.MIME_TYPE;
    private static final String COLUMN_DATA = MediaStore.Files.FileColumns.DATA; // 文件路径
    private static final String COLUMN_ID = MediaStore.Files.FileColumns._ID;
    private static final String COLUMN_DATE_ADDED = MediaStore.Files.FileColumns.DATE_ADDED;

    private static final int TYPE_IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    private static final int TYPE_VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;

    private final Uri mediaStoreCollection;
    private final Context context;

    private final ExecutorService executorService;

    /**
     * The context is kept for content resolver queries; the collection Uri is the external Files
     * table on every API level.
     */
    public MediaStoreUtils(Context context) {
        this.context = context;
        this.executorService = Executors.newSingleThreadExecutor();
        // 根据Android版本选择URI
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            this.mediaStoreCollection = MediaStore.Files.getContentUri("external");
        } else {
            // 低版本使用外部存储主卷
            this.mediaStoreCollection = MediaStore.Files.getContentUri("external");
        }
    }


    /**
     * Returns an empty list, not null, when the query yields no cursor. getColumnIndexOrThrow
     * throws IllegalArgumentException if a projected column is absent, and the finally block still
     * closes the cursor.
     */
    public List<MediaStoreFile> queryMediaFiles() {
        List<MediaStoreFile> mediaFiles = new ArrayList<>();
        Cursor cursor = queryMediaCursor();
        if (cursor == null) {
            return mediaFiles;
        }

        try {
            // 获取列索引
            int dataCol = cursor.getColumnIndexOrThrow(COLUMN_DATA);
            int idCol = cursor.getColumnIndexOrThrow(COLUMN_ID);
            int typeCol = cursor.getColumnIndexOrThrow(COLUMN_MEDIA_TYPE);
            int mimeCol = cursor.getColumnIndexOrThrow(COLUMN_MIME_TYPE);
            int dateCol = cursor.getColumnIndexOrThrow(COLUMN_DATE_ADDED);

            // 遍历结果
            while (cursor.moveToNext()) {
                // 获取媒体ID和类型
                long id = cursor.getLong(idCol);
                // Rows whose type is video get a Video collection Uri; every other row, which the
                // selection limits to images, gets an Images collection Uri, both ending in the
                // row id.
                int mediaType = cursor.getInt(typeCol);

                // 构建内容URI
                Uri contentUri = ContentUris.withAppendedId(
                        mediaType == TYPE_VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        id
                );

                // 获取文件信息
                String filePath = cursor.getString(dataCol);
                String mimeType = cursor.getString(mimeCol);
                // MediaStore stores DATE_ADDED in seconds since the epoch.
                long dateAdded = cursor.getLong(dateCol);

                // The DATA path may be null, and then the entity carries no File.
                File file = filePath != null ? new File(filePath) : null;

                // 创建MediaFile实体
                MediaStoreFile mediaFile = new MediaStoreFile(
                        contentUri,
                        file,
                        id,
                        mediaType == TYPE_VIDEO,
                        mimeType,
                        dateAdded
                );

                mediaFiles.add(mediaFile);
            }
        } finally {
            cursor.close();
        }

        return mediaFiles;
    }

    /**
     * 获取首个文件的路径
     */
    @Nullable
    public String queryFirstFilePath() {
        // 处理媒体文件
        Cursor cursor = queryMediaCursor();
        // Null when the query fails or returns no rows; the path is whatever DATA holds for the
        // newest row and may itself be null.
        if (cursor == null) {
            return null;
        }

        try {
            if (!cursor.moveToFirst()) return null;
            return cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_DATA));
        } finally {
            cursor.close();
        }
    }

    /**
     * 执行媒体文件查询
     */
    @Nullable
    public final Cursor queryMediaCursor() {
        // 定义查询字段
        String[] projection = {
                COLUMN_ID,          // 媒体ID
                COLUMN_DATA,        // 文件路径
                COLUMN_MEDIA_TYPE,  // 媒体类型
                COLUMN_MIME_TYPE,   // MIME类型
                COLUMN_DATE_ADDED   // 添加日期
        };

        // 定义查询条件 - 只获取图片和视频
        String selection =
                COLUMN_MEDIA_TYPE + "=?" + " OR " +
                        COLUMN_MEDIA_TYPE + "=?";
        // The two placeholders are bound to the image and video type constants, giving media_type
        // = image OR media_type = video.
        String[] selectionArgs = new String[]{
                String.valueOf(TYPE_IMAGE),  // 图片类型
                String.valueOf(TYPE_VIDEO)   // 视频类型
        };

        // 排序方式 - 按添加时间降序
        String sortOrder = COLUMN_DATE_ADDED + " DESC";

        // The caller owns the returned cursor and must close it; it may be null when the provider
        // cannot be queried.
        return context.getContentResolver().query(
                mediaStoreCollection,
                projection,
                selection,
                selectionArgs,
                sortOrder
        );
    }

    /**
     * 媒体文件实体类
     */
    public static class MediaStoreFile {
        private final Uri uri;          // 内容URI
        private final File file;        // 文件对象（可能为null）
        private final long id;          // 媒体ID
        private final boolean isVideo;  // 是否视频
        private final String mimeType;  // MIME类型
        private final long dateAdded;   // 添加日期

        /**
         * Holds one row's values; only the content Uri and the video flag have getters.
         */
        public MediaStoreFile(Uri uri, File file, long id, boolean isVideo,
                              String mimeType, long dateAdded) {
            this.uri = uri;
            this.file = file;
            this.id = id;
            this.isVideo = isVideo;
            this.mimeType = mimeType;
            this.dateAdded = dateAdded;
        }

        // Getters
        public Uri getUri() {
            return uri;
        }
        public boolean isVideo() {
            return isVideo;
        }

    }

    public Uri getMediaStoreCollection() {
        return mediaStoreCollection;
    }

}
