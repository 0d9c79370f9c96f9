/*
 * Identifies a touched in-app message by campaign, variant and tracking id; the constructor only
 * stores its three arguments.
 */
package model;

/** Where an in-app message was touched. */
public class TouchData {
    public String campaignId;
    public String variantId;
    public String trackingId;

    public TouchData(String campaignId, String variantId, String trackingId) {
        this.campaignId = campaignId;
        this.variantId = variantId;
        this.trackingId = trackingId;
    }
}
