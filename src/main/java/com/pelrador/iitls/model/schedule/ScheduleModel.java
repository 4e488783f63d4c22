/*
 * Holds the schedule answer: the list of entries Gson reads from the "schedule" key.
 */
package com.pelrador.iitls.model.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the schedule answer.
 */
public class ScheduleModel {

    /**
     * Null when the answer has no "schedule" key; unsorted until a caller applies
     * Schedule.scheduleComparator.
     */
    @SerializedName("schedule")
    @Expose
    private List<Schedule> schedule;

    /**
     * @return The schedule
     */
    public List<Schedule> getSchedule() {
        return schedule;
    }
}
