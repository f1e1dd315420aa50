package com.alnerex.archive.service;

import com.alnerex.archive.entity.CheckLog;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.List;

/**检测服务.
 *
 */
public interface CheckLogService {

    /** 添加检测记录.
     *
     * @param checkLog 检测记录
     * @return 添加后的检测记录信息
     */
    CheckLog saveCheckLog(CheckLog checkLog);

    /** 查询所有
     *
     * @return 检测记录的信息
     */
    List<CheckLog> findAllCheckLog();

    /** 按条件查询检测记录.
     *
     * @param checkLog 筛选条件
     * @param beginTime 开始时间
     * @param endTime 结束时间
     * @return 检测记录信息
     */
    List<CheckLog> findCheckLog(CheckLog checkLog, Date beginTime, Date endTime) throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException;

    /** 根据id查询.
     *
     * @param id 检测记录id
     * @return 检测记录信息
     */
    CheckLog findCheckLogById(String id);
}
