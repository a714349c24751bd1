package com.daltara.barbalance;

/**
 * One reading of the report: what the list shows (externalName, name, volume) and the columns it
 * is written back with (date, time, barcode, name, volume).
 */
public class ReportBottle {
    String externalName;
    String name;
    String volume;
    String dataForReport;
    String timeForReport;
    String barcodeForReport;
    String volumeForReport;

    public ReportBottle(String externalName, String name, String volume, String dataForReport,
                        String timeForReport, String barcodeForReport, String volumeForReport) {
        this.externalName = externalName;
        this.name = name;
        this.volume = volume;
        this.dataForReport = dataForReport;
        this.timeForReport = timeForReport;
        this.barcodeForReport = barcodeForReport;
        this.volumeForReport = volumeForReport;
    }
}
