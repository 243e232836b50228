/*
 * Wraps an Apache POI cell so callers read and write typed values without touching POI directly.
 * Each setter stores its value in the wrapped cell, or removes the cell from its row when given
 * null. Getters check the cell type first and return null when it does not match, so a read needs
 * no prior type check.
 */
package com.ralrebex.data.spreadsheet;

import java.util.Date;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;

public class XCell implements ICell {

    private Cell cell;

    public XCell(Cell cell) {
        this.cell = cell;
    }

    @Override
    public void setStringValue(String value) {
        // Like the other setters, null removes the cell.
        if (value == null) {
            removeCell();
        } else {
            cell.setCellValue(value);
        }
    }

    @Override
    public void setLongValue(Long value) {
        if (value == null) {
            removeCell();
        } else {
            cell.setCellValue(value.longValue());
        }
    }

    @Override
    public void setDoubleValue(Double value) {
        if (value == null) {
            removeCell();
        } else {
            cell.setCellValue(value.doubleValue());
        }
    }

    @Override
    public void setBooleanValue(Boolean value) {
        if (value == null) {
            removeCell();
        } else {
            cell.setCellValue(value.booleanValue());
        }
    }

    @Override
    public void setDateValue(Date value) {
        if (value == null) {
            removeCell();
        } else {
            cell.setCellValue(value);
        }
    }

    @Override
    public boolean isNumeric() {
        return cell.getCellType() == CellType.NUMERIC;
    }

    @Override
    public boolean isString() {
        return cell.getCellType() == CellType.STRING;
    }

    @Override
    public boolean isBoolean() {
        return cell.getCellType() == CellType.BOOLEAN;
    }

    @Override
    public double getNumericValue() {
        return cell.getNumericCellValue();
    }

    @Override
    public String getStringValue() {
        // Numeric and boolean cells yield null instead of text; any other cell type is read as a
        // string by POI.
        if (isNumeric() || isBoolean()) {
            return null;
        }
        return cell.getStringCellValue();
    }

    @Override
    public Long getLongValue() {
        if (isNumeric()) {
            double value = cell.getNumericCellValue();
            // The double is truncated toward zero, so 2.9 gives 2 and -2.9 gives -2.
            return Double.valueOf(value).longValue();
        }

        return null;
    }

    @Override
    public Double getDoubleValue() {
        if (isNumeric()) {
            double value = cell.getNumericCellValue();
            return Double.valueOf(value);
        }

        return null;
    }

    @Override
    public Date getDateValue() {
        if (isNumeric()) {
            // Dates are stored as numbers, so POI reads any numeric cell as a date serial, not
            // only cells formatted as dates.
            return cell.getDateCellValue();
        }

        return null;
    }

    @Override
    public Boolean getBooleanValue() {
        if (isBoolean()) {
            boolean value = cell.getBooleanCellValue();
            return Boolean.valueOf(value);
        }

        return null;
    }

    @Override
    public Object getValue() {
        Object value = null;

        // Only numeric and string cells produce a value; boolean and other cell types give null,
        // and numbers always come back as Double.
        if (isNumeric()) {
            value = Double.valueOf(getNumericValue());
        } else if (isString()) {
            value = getStringValue();
        }

        return value;
    }

    /**
     * Detaches the cell from its parent row; later calls on this wrapper act on a cell that is no
     * longer in the row.
     */
    private void removeCell() {
        cell.getRow().removeCell(cell);
    }

}
