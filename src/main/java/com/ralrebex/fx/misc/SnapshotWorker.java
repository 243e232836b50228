/*
 * Captures the whole scrollable page content into one image by scrolling the browser one visible
 * height at a time and copying each snapshot into a shared BufferedImage. The constructor reads
 * the page layout through a page script and allocates the image at content width by scroll-area
 * height. After that, startSnapshot and snapshotArea call each other in a loop, with yPos as the
 * shared scroll position. When the last slice reaches scrollareaH, the finished image goes to the
 * browser's printFinished.
 */
package com.ralrebex.fx.misc;

import com.ralrebex.common.misc.MapUtils;
import com.ralrebex.fx.FxBrowser;
import com.ralrebex.fx.util.FxUtils;
import com.ralrebex.htmlclient.misc.Js;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javafx.application.Platform;
import javafx.embed.swing.SwingFXUtils;
import javafx.geometry.Rectangle2D;
import javafx.scene.SnapshotParameters;
import javafx.scene.image.WritableImage;

import netscape.javascript.JSObject;

/**
 * To make a screenshot of the current web page
 *
 */
public class SnapshotWorker {

    private FxBrowser fxBrowser;

    private Map<String, Double> doubles;

    private double width;

    private double height;

    private double scrollareaH;

    private BufferedImage bufferedImage;

    private double yPos = 0;

    public SnapshotWorker(FxBrowser fxBrowser) {
        this.fxBrowser = fxBrowser;

        readPageInformation();
    }

    private void readPageInformation() {
        // The page must define getPageLayoutInformation, and its result must be a JSObject,
        // because it is cast below.
        Object result = fxBrowser.executeScript("getPageLayoutInformation();");

        List<String> doubleValues = new ArrayList<>();
        doubleValues.add("contentX");
        doubleValues.add("contentY");
        doubleValues.add("contentW");
        doubleValues.add("contentH");
        doubleValues.add("scrollareaH");

        // Only these keys are read from the script result, and each is parsed from a string to a
        // Double.
        Map<String, String> settings = FxUtils.getValuesFromJsObject((JSObject)result, doubleValues);

        doubles = MapUtils.parseDouble(settings);

        width = doubles.get("contentW");
        height = doubles.get("contentH");
        scrollareaH = doubles.get("scrollareaH");

        // The image height is the full scroll height rather than the visible content height, and
        // the int casts drop fractions.
        bufferedImage = new BufferedImage( (int) width, (int) scrollareaH, BufferedImage.TYPE_INT_ARGB);
    }

    public void startSnapshot() {

        fxBrowser.executeScript(Js.getCall("scrollContent", 0, (int)yPos));

        // A one-shot daemon timer fires after 1 ms, cancels itself so its thread ends, and then
        // queues snapshotArea on the JavaFX application thread.
        final Timer timer = new Timer(true);
        timer.schedule(new TimerTask()
        {

            @Override
            public void run()
            {
                timer.cancel();
                Platform.runLater(new Runnable()
                {

                    @Override
                    public void run()
                    {
                        snapshotArea();
                    }

                });
            }
        }, 1);
    }


    private void snapshotArea() {

        boolean isFinished = false;

            int intY = (int) yPos;

            int intHeight = (int) height;

            double pageOffsetY = doubles.get("contentY");
            int endPos = intY + intHeight;
            // Example with height 600 and scrollareaH 1500: slices start at 0 and 600, then at
            // 1200, where 1800 >= 1500 gives intHeight 300 and intY 1200. pageOffsetY is then
            // moved down by 300, so the viewport takes the bottom 300 pixels of the content area,
            // and the loop ends.
            if (endPos >= scrollareaH) {
                intHeight = (int)scrollareaH - intY;
                intY = (int)scrollareaH - intHeight;

                pageOffsetY += (height - intHeight);
                isFinished = true;
            }

            int intX = doubles.get("contentX").intValue();
            int contentY = doubles.get("contentY").intValue();
            int intWidth = doubles.get("contentW").intValue();

            SnapshotParameters parameters = new SnapshotParameters();
            // The viewport is in scene coordinates: x is contentX, y is pageOffsetY, width is
            // contentW and height is intHeight.
            parameters.setViewport(new Rectangle2D(doubles.get("contentX"), pageOffsetY, doubles.get("contentW"), intHeight));

            WritableImage image = fxBrowser.snapshotBrowser(parameters);

            // getSubimage shares its raster with bufferedImage, so pixels drawn into view2 land in
            // rows intY to intY+intHeight of the full image.
            BufferedImage view2 = bufferedImage.getSubimage(0, intY, (int) width, intHeight);
            SwingFXUtils.fromFXImage(image, view2);

            if (isFinished) {
                fxBrowser.printFinished(bufferedImage);
            } else {
                // startSnapshot scrolls to the new yPos before the next slice is taken.
                yPos += height;
                startSnapshot();
            }
    }


}
