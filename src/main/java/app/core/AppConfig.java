/*
 * Holds app-wide settings as mutable static fields and builds fixed option lists: search engines,
 * level entries for a total, time windows, file size thresholds and expiry periods. Each builder
 * allocates a new list on every call, so a caller may change what it gets without affecting later
 * calls. The time and expiry lists take their display text from TimeFormatUtil.formatDuration and
 * the size list from FileUtil.formatSize. In each case the text is applied to every record's id in
 * a second pass, after all records are added.
 */
package app.core;

import app.util.TimeFormatUtil;

import com.billy.sdclean.entity.IdRecord;
import com.billy.sdclean.entity.PChannelItemEntity;
import com.billy.sdclean.entity.VLevelEntity;
import com.billy.sdclean.filescan.FileUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序配置信息类
 *
 */
public class AppConfig {

    public static int versionCode = 0;


    public static String versionName = "";

    public static long bigFileSize = 0;

    public static long recentWindow = 0;


    /**
     * Worked value: -1024 * 1024 is the int -1048576, and multiplying by 2048L gives the long
     * -2147483648. ShareManager passes this value to ProtocolManager.addScore after a QQ share
     * completes.
     */
    public static long minSize = -1024 * 1024 * 2048L;

    /**
     * 1024 * 1024 * 1024L is 1073741824 bytes, one GiB, the same value as defaultSize.
     */
    public static long maxSize = 1024 * 1024 * 1024L;

    public static long defaultSize = 1024 * 1024 * 1024L;

    /**
     * 两天
     */
    public static long intervalNotify = 2 * 24 * 60 * 60 * 1000L;

    /**
     * 获取搜索引擎列表
     *
     * @return obj:{@link com.billy.sdclean.entity.PChannelItemEntity}
     */
    public static final List<PChannelItemEntity> getSearchEngines() {
        // Five entries in a fixed order. Each url ends with its query parameter and "=", so a
        // search term is appended directly after it.
        List<PChannelItemEntity> dataList = new ArrayList<PChannelItemEntity>();
        PChannelItemEntity bdEntity = new PChannelItemEntity();
        bdEntity.name = "百度";
        bdEntity.url = "http://www.baidu.com/s?wd=";
        dataList.add(bdEntity);
        PChannelItemEntity sqEntity = new PChannelItemEntity();
        sqEntity.name = "360搜索";
        sqEntity.url = "http://www.so.com/s?q=";
        dataList.add(sqEntity);
        PChannelItemEntity sgEntity = new PChannelItemEntity();
        sgEntity.name = "搜狗";
        sgEntity.url = "http://www.sogou.com/web?query=";
        dataList.add(sgEntity);
        PChannelItemEntity bingEntity = new PChannelItemEntity();
        bingEntity.name = "bing";
        bingEntity.url = "http://cn.bing.com/search?q=";
        dataList.add(bingEntity);
        PChannelItemEntity goEntity = new PChannelItemEntity();
        goEntity.name = "谷歌";
        goEntity.url = "https://www.google.com/search?q=";
        dataList.add(goEntity);
        return dataList;
    }

    /**
     * 根据总大小，返回对应的需要多少个文件等级的数据
     *
     * @param total 总大小
     * @param isAll 是否全部 <br/>
     *              true = 全部 <br/>
     *              false = 只是头部的7个数据
     * @return obj:{@link com.billy.sdclean.entity.VLevelEntity}
     */
    public static final List<VLevelEntity> buildLevels(long total, boolean isAll) {
        // Splits total greedily, largest first, into units of 50000 (type 1), 10000 (type 2), 5000
        // (type 3) and 1000 (type 4), with one entry per unit. Example: 123456 gives 2 type-1
        // entries, leaving 23456; then 2 type-2, leaving 3456; no type-3; then 3 type-4, for 7
        // entries. Any remainder under 1000 is dropped.
        List<VLevelEntity> dataList = new ArrayList<VLevelEntity>();

        if (total >= 50000) {
            long size = total / 50000;
            for (int i = 0; i < size; i++) {
                VLevelEntity vLevelEntity = new VLevelEntity();
                vLevelEntity.type = 1;
                dataList.add(vLevelEntity);
            }
            total -= size * 50000;
        }

        if (total >= 10000) {
            long size = total / 10000;
            for (int i = 0; i < size; i++) {
                VLevelEntity vLevelEntity = new VLevelEntity();
                vLevelEntity.type = 2;
                dataList.add(vLevelEntity);
            }
            total -= size * 10000;
        }

        if (total >= 5000) {
            long size = total / 5000;
            for (int i = 0; i < size; i++) {
                VLevelEntity vLevelEntity = new VLevelEntity();
                vLevelEntity.type = 3;
                dataList.add(vLevelEntity);
            }
            total -= size * 5000;
        }

        if (total >= 1000) {
            long size = total / 1000;
            for (int i = 0; i < size; i++) {
                VLevelEntity vLevelEntity = new VLevelEntity();
                vLevelEntity.type = 4;
                dataList.add(vLevelEntity);
            }
        }

        // A total under 1000, including zero or a negative total, yields no units, so a single
        // type-4 entry is returned instead.
        if (dataList.size() <= 0) {//如果总大小无数据，就只给一个数据预占位置
            VLevelEntity vLevelEntity = new VLevelEntity();
            vLevelEntity.type = 4;
            dataList.add(vLevelEntity);
        } else {//如果数据超过 7/12 个，就只截取 7/12个数据
            // Caps the list at 7 entries when isAll is false and at 12 otherwise. subList returns
            // a view over the full list.
            if (!isAll) {
                if (dataList.size() > 7) {
                    dataList = dataList.subList(0, 7);
                }
            }
            // Entries are ordered largest unit first, so truncation drops the smallest units. With
            // isAll true, a 15-entry list shrinks to 12. With isAll false, the cap of 7 has
            // already applied, so this check changes nothing.
            if (dataList.size() >= 12) {
                dataList = dataList.subList(0, 12);
            }
        }

        return dataList;
    }

    /**
     * 根据规定取到0到20时间数据 单位是天
     *
     * @return obj:{@link com.billy.sdclean.entity.IdRecord}
     */
    public static final List<IdRecord> getTimeOptions() {
        List<IdRecord> dataList = new ArrayList<IdRecord>();

        // A leading record with id -100 sits ahead of the day steps and is formatted the same way.
        IdRecord idRecord3 = new IdRecord(-100L);
        dataList.add(idRecord3);

        for (int i = 1; i <= 20; i++) {
            // This is int arithmetic. The largest step, 20 days, is 1728000000 ms, which is still
            // below Integer.MAX_VALUE.
            long step = i * 1000 * 60 * 60 * 24;
            IdRecord dataLevelEntity = new IdRecord(step);
            dataList.add(dataLevelEntity);
        }

        for (int i = 0; i < dataList.size(); i++) {
            IdRecord vDataLevelEntity = dataList.get(i);
            vDataLevelEntity.text = TimeFormatUtil.formatDuration(vDataLevelEntity.id);
        }

        return dataList;
    }

    /**
     * 文件大小区间
     *
     * @return obj:{@link com.billy.sdclean.entity.IdRecord}
     */
    public static final List<IdRecord> getSizeOptions() {
        // Eight ascending thresholds in bytes, from 12 MiB up to 1 GiB; for example, 1024 * 1024 *
        // 12L is 12582912.
        List<IdRecord> dataList = new ArrayList<IdRecord>();

        IdRecord idRecord1 = new IdRecord(1024 * 1024 * 12L);
        dataList.add(idRecord1);

        IdRecord idRecord2 = new IdRecord(1024 * 1024 * 20L);
        dataList.add(idRecord2);

        IdRecord idRecord3 = new IdRecord(1024 * 1024 * 50L);
        dataList.add(idRecord3);

        IdRecord idRecord4 = new IdRecord(1024 * 1024 * 80L);
        dataList.add(idRecord4);

        IdRecord idRecord5 = new IdRecord(1024 * 1024 * 100L);
        dataList.add(idRecord5);

        IdRecord idRecord6 = new IdRecord(1024 * 1024 * 200L);
        dataList.add(idRecord6);

        IdRecord idRecord7 = new IdRecord(1024 * 1024 * 500L);
        dataList.add(idRecord7);

        IdRecord idRecord8 = new IdRecord(1024 * 1024 * 1024L);
        dataList.add(idRecord8);

        for (int i = 0; i < dataList.size(); i++) {
            IdRecord idRecord = dataList.get(i);
            idRecord.text = FileUtil.formatSize(idRecord.id);
        }
        return dataList;
    }

    /**
     * 过期时间
     *
     * @return obj:{@link com.billy.sdclean.entity.IdRecord}
     */
    public static final List<IdRecord> getDayOptions() {
        // Seven periods of 1, 2, 3, 7, 10, 15 and 30 days, in milliseconds; one day is 86400000.
        List<IdRecord> dataList = new ArrayList<IdRecord>();

        IdRecord idRecord1 = new IdRecord(1000 * 60 * 60 * 24L);
        dataList.add(idRecord1);

        IdRecord idRecord2 = new IdRecord(1000 * 60 * 60 * 24 * 2L);
        dataList.add(idRecord2);

        IdRecord idRecord3 = new IdRecord(1000 * 60 * 60 * 24 * 3L);
        dataList.add(idRecord3);

        IdRecord idRecord4 = new IdRecord(1000 * 60 * 60 * 24 * 7L);
        dataList.add(idRecord4);

        IdRecord idRecord5 = new IdRecord(1000 * 60 * 60 * 24 * 10L);
        dataList.add(idRecord5);

        IdRecord idRecord6 = new IdRecord(1000 * 60 * 60 * 24 * 15L);
        dataList.add(idRecord6);

        IdRecord idRecord7 = new IdRecord(1000 * 60 * 60 * 24 * 30L);
        dataList.add(idRecord7);

        for (int i = 0; i < dataList.size(); i++) {
            IdRecord vDataLevelEntity = dataList.get(i);
            vDataLevelEntity.text = TimeFormatUtil.formatDuration(vDataLevelEntity.id);
        }

        return dataList;
    }


}
