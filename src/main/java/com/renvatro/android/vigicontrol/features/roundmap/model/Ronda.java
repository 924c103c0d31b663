package com.renvatro.android.vigicontrol.features.roundmap.model;

/**
 * A programmed round (a VC_Route_Programs row): the route, its start time, when it repeats
 * (programtype 1 every day, 2 every week, 3 a weekday of each month, 4 a day of the month) and the
 * guard it is programmed for (usuIid "" for any guard). Header rows of the grouped list carry only
 * usuCnombre and isHeader.
 */
public class Ronda {

    private String id;
    private String routeId;
    private String name;
    private String starthour;
    private String startminutes;
    private String programtype;
    private String dayofweek;
    private String dayofmonth;
    private String usuIid = "";
    private String usuIcodigo = "";
    private String usuCnombre = "";
    private boolean isHeader;

    public String getId() {
        return id;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getName() {
        return name;
    }

    public String getStarthour() {
        return starthour;
    }

    public String getStartminutes() {
        return startminutes;
    }

    public String getProgramtype() {
        return programtype;
    }

    public String getDayofweek() {
        return dayofweek;
    }

    public String getDayofmonth() {
        return dayofmonth;
    }

    public String getUsuIid() {
        return usuIid;
    }

    public String getUsuIcodigo() {
        return usuIcodigo;
    }

    public String getUsuCnombre() {
        return usuCnombre;
    }

    public void setUsuCnombre(String usuCnombre) {
        this.usuCnombre = usuCnombre;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }
}
