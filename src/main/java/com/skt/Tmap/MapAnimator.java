/*
 * Animates a map view's pan, zoom and rotation on a background thread that reports each step to an
 * AnimationListener. moveTo and zoomTo fill shared fields, stop any running animation with
 * stopAndWait and start this Runnable. run steps the pan or zoom every 30 ms by elapsed time, then
 * eases the rotation toward targetRotation. A call that finds another animation state active is
 * parked as an AnimationTask waiting on requestQueue, and the finishing run puts a token there to
 * release it.
 */
package com.skt.Tmap;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class MapAnimator implements Runnable {
    /**
     * Static, so it is shared by every MapAnimator. It holds at most three tokens, so put blocks
     * while three are pending.
     */
    public static BlockingQueue requestQueue = new ArrayBlockingQueue<>(3);
    public byte dirX;
    public float value;
    public double targetPivotX;
    public double targetPivotY;
    public int targetDuration;
    public int targetX2;
    /**
     * Time in ms over which a pan covers its whole offset; 0 or less skips pan steps.
     */
    public int panStepDuration;
    /**
     * After moveTo these hold the whole pan offset in pixels that XPos and YPos step toward, not a
     * rate.
     */
    public float velocityY;
    public float velocityX;
    public boolean animateFlag;
    public float YPos;
    public float XPos;
    public float inertiaY;
    public float inertiaX;
    public float decayY;
    public float decayX;
    public byte factorY;
    public byte factorX;
    public volatile boolean stopped;
    public long lastTime;
    public int targetZoom;
    public byte dirY;
    public int targetX;
    public boolean inertial = true;
    /**
     * -1 only rotates, 0 zooms toward targetX, 1 pans, and 2 zooms toward targetZoom. run advances
     * 0 to 1 to 2 as each phase reaches its target.
     */
    public byte mode = -1;
    /**
     * Volatile so that stopAndWait and isRunning, called on other threads, see it cleared.
     */
    public volatile Thread worker = null;
    public AnimationListener listener = null;
    public int eId = 0;
    public float targetRotation = 0.0f;
    public double requestedEndX = 0.0d;
    public double requestedEndY = 0.0d;
    public TMapView mapview = null;
    /**
     * Parked requests still to be released; changed under this object's lock.
     */
    public int queuedCount = 0;
    public boolean replayQueued = false;
    /**
     * state is stopState (0) when idle, movingState (1) while moving and zoomingState (2) while
     * zooming. The same codes select the AnimationTask type.
     */
    public int state = 0;
    public int stopState = 0;
    public int movingState = 1;
    public int zoomingState = 2;
    public ArrayList requestList = new ArrayList<>();

    /**
     * Waits for a token on the queue, then replays its request through moveTo or zoomTo, repeating
     * while replayQueued stays set.
     */
    public class AnimationTask extends Thread {
        public BlockingQueue queue;
        public double startX;
        public double startY;
        public double endX;
        public double endY;
        public int x1;
        public int y1;
        public int scale;
        public float rotate;
        public boolean animateFlag;
        public int type;

        public AnimationTask(BlockingQueue queue, double _startX, double _startY, double _endX, double _endY, int _x1, int _y1, int scale, float rotate, boolean animateFlag, int type) {
            this.queue = queue;
            this.startX = _startX;
            this.startY = _startY;
            this.endX = _endX;
            this.endY = _endY;
            this.x1 = _x1;
            this.y1 = _y1;
            this.scale = scale;
            this.rotate = rotate;
            this.animateFlag = animateFlag;
            this.type = type;
        }

        public AnimationTask(BlockingQueue queue, int _x1, int y1, int type) {
            this.queue = queue;
            this.x1 = _x1;
            this.y1 = y1;
            this.type = type;
        }

        @Override // java.lang.Thread, java.lang.Runnable
        public void run() {
            // The replayed call itself runs stopAndWait, which clears replayQueued, so the loop
            // normally ends after one replay unless another request has parked in the meantime.
            while (MapAnimator.this.replayQueued) {
                try {
                    // Blocks until a finishing animation puts a token; the value taken is
                    // discarded.
                    this.queue.take();
                    if (this.type == MapAnimator.this.zoomingState) {
                        MapAnimator.this.zoomTo(this.x1, this.y1);
                    } else if (this.type == MapAnimator.this.movingState) {
                        // A replayed move starts from the map's current zoom and ends at the stored
                        // end zoom (y1).
                        MapAnimator.this.moveTo(this.startX, this.startY, this.endX, this.endY, MapAnimator.this.mapview.getZoom(), this.y1, this.scale, this.rotate, this.animateFlag);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface AnimationListener {
        float getRotateData();

        void onMoveEnd(double d, double d2, boolean z);

        void onMoveStart(int i, int i2);

        void onMoveStep(float f, float f2, float f3, float f4, boolean z);

        void onSetRotate(float f);

        void onSetZoom2(float f);

        void onZoomStep(float f, boolean z);
    }

    @Override // java.lang.Runnable
    public void run() {
        // Set first so isRunning and stopAndWait see this thread; it is cleared only when run
        // exits.
        this.worker = Thread.currentThread();
        try {
            float velX;
            float velY;
            float newX;
            float newY;
            float zoom = this.value;
            // Zoom moves in equal steps, 10 of them or 20 when the gap exceeds 2 levels. Example:
            // value 12 and targetZoom 16 give a gap of 4, so 20 steps of 0.2.
            int unitcount = 10;
            if (Math.abs(zoom - this.targetZoom) > 2.0f) {
                unitcount = 20;
            }
            float divdstep = Math.abs(this.value - this.targetZoom) / unitcount;
            boolean continued = true;
            while (!this.stopped && continued) {
                Thread.sleep(30L);
                long curTime = System.currentTimeMillis();
                int dt = (int) (curTime - this.lastTime);
                if (this.inertial && this.inertiaX > 0.0f) {
                    velX = this.XPos + (this.factorX * this.inertiaX * dt);
                } else {
                    velX = this.XPos;
                }
                if (this.inertial && this.inertiaY > 0.0f) {
                    velY = this.YPos + (this.factorY * this.inertiaY * dt);
                } else {
                    velY = this.YPos;
                }
                if (!this.inertial) {
                    if (this.mode == 0 || this.mode == 2) {
                        byte dir = this.mode == 2 ? this.dirY : this.dirX;
                        // Mode 2 steps by dirY toward targetZoom and mode 0 by dirX toward
                        // targetX, clamping so the last step lands exactly on the target.
                        float element = this.mode == 2 ? this.targetZoom : this.targetX;
                        if (dir < 0) {
                            zoom = zoom - divdstep;
                            if (zoom < element) {
                                zoom = element;
                            }
                        } else {
                            zoom = zoom + divdstep;
                            if (zoom > element) {
                                zoom = element;
                            }
                        }
                    } else if (this.panStepDuration > 0) {
                        // Each tick adds the share of the total offset for dt. Example: an offset
                        // of 100 px, dt 30 and panStepDuration 500 add 6 px, so the pan takes
                        // about 17 ticks.
                        newX = velX + ((this.velocityX * dt) / this.panStepDuration);
                        newY = velY + ((this.velocityY * dt) / this.panStepDuration);
                        // Clamps to the target once the new position reaches or passes it in the
                        // direction of travel; with a zero offset the position stays at 0.
                        if ((this.velocityX > 0.0f) == (newX > this.velocityX)) {
                            newX = this.velocityX;
                        }
                        if ((this.velocityY > 0.0f) == (newY > this.velocityY)) {
                            newY = this.velocityY;
                        }
                        velX = newX;
                        velY = newY;
                    }
                }
                if (!this.stopped && this.listener != null) {
                    if (this.inertial || this.mode == 1) {
                        this.listener.onMoveStep(this.XPos, this.YPos, velX, velY, this.animateFlag);
                    } else {
                        this.listener.onZoomStep(zoom, this.animateFlag);
                    }
                }
                this.lastTime = curTime;
                if (this.inertial) {
                    this.inertiaX -= this.decayX * dt;
                    this.inertiaY -= this.decayY * dt;
                    this.XPos = velX;
                    this.YPos = velY;
                    // The glide ends once both inertia values have decayed to 0.5 or below.
                    if (this.inertiaX > 0.5d || this.inertiaY > 0.5d) {
                        continued = true;
                    } else {
                        continued = false;
                    }
                } else if (this.mode == 0) {
                    this.value = zoom;
                    if (Math.abs(zoom - this.targetX) < 1.0E-7d) {
                        this.XPos = 0.0f;
                        this.YPos = 0.0f;
                        this.mode++;
                    }
                } else if (this.mode != 2) {
                    this.XPos = velX;
                    this.YPos = velY;
                    // When both offsets reach the target, the pan hands over to the mode-2 zoom
                    // and the listener receives the end point passed to moveTo.
                    if (Math.abs(this.XPos - this.velocityX) < 1.0E-7d && Math.abs(this.YPos - this.velocityY) < 1.0E-7d) {
                        this.mode++;
                        this.listener.onMoveEnd(this.targetPivotX, this.targetPivotY, this.animateFlag);
                    }
                } else {
                    this.value = zoom;
                    // In zoomTo targetX equals targetZoom, so both tests mark arrival at the end
                    // zoom; in moveTo targetX holds the start zoom.
                    if (Math.abs(zoom - this.targetX) < 1.0E-7d) {
                        continued = false;
                    } else {
                        continued = true;
                    }
                    if (this.targetZoom == this.value) {
                        continued = false;
                    }
                }
            }
            // Turn toward the target rotation along the shorter way, a tenth of the remaining angle per step.
            boolean ro = true;
            while (ro) {
                // With no listener the rotation phase is skipped, so state stays unchanged and no
                // token is released.
                if (this.listener == null) {
                    break;
                }
                // After a pan or zoom the final zoom is reapplied on every pass; rotation-only
                // runs skip this.
                if (this.mode > 0) {
                    this.listener.onSetZoom2(this.targetZoom);
                }
                // d2 and d3 are the difference measured both ways around the circle, and the
                // smaller in size gives the turn. Example: target 10 and current 350 give d1 -340,
                // d2 20 and d3 -340, so the turn is +20 and the first step sets 352.
                float d1 = this.targetRotation - this.listener.getRotateData();
                float d2 = (360.0f + d1) % 360.0f;
                float d3 = (d1 - 360.0f) % 360.0f;
                float shortest = Math.abs(d2) < Math.abs(d3) ? d2 : d3;
                float fDistance = Math.abs(shortest);
                if (fDistance > 0.0f) {
                    Thread.sleep(60L);
                    // Below 1 degree the exact target is set, so an easing that shrinks by tenths
                    // and never reaches zero still ends.
                    if (fDistance < 1.0f) {
                        ro = false;
                        this.listener.onSetRotate(this.targetRotation);
                    } else {
                        this.listener.onSetRotate(((fDistance / 10.0f) * Math.signum(shortest) + this.listener.getRotateData()) % 360.0f);
                        ro = true;
                    }
                } else {
                    ro = false;
                }
                this.state = this.stopState;
                if (this.queuedCount > 0) {
                    // Releases one parked AnimationTask, blocking while the shared queue already
                    // holds three tokens.
                    requestQueue.put(this.queuedCount);
                    this.replayQueued = false;
                    synchronized (this) {
                        this.queuedCount--;
                    }
                }
            }
        } catch (InterruptedException e) {
        }
        this.worker = null;
    }

    public boolean isRunning() {
        return this.worker != null;
    }

    /**
     * A running worker picks up the new targetRotation when it reaches its rotation phase.
     * Otherwise a thread starts with stopped set and mode -1, so it skips pan and zoom and only
     * rotates.
     */
    public void rotateTo(float rotate) {
        this.state = this.stopState;
        this.targetRotation = rotate;
        if (!isRunning()) {
            this.stopped = true;
            this.mode = (byte) -1;
            new Thread(this, "Animatable rotate").start();
        }
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    /**
     * Starts only when idle or already panning, after stopping and joining the running animation.
     * sId and eId are the start and end zoom levels, and scale and rotate (degrees) transform the
     * pixel offset. listener must be set, because onMoveStart is called on this thread.
     */
    public void moveTo(double startX, double startY, double endX, double endY, int sId, int eId, int scale, float rotate, boolean animateFlag) {
        float newX;
        float newY;
        if (this.state == this.stopState || this.state == this.movingState) {
            this.state = this.movingState;
            stopAndWait();
            this.requestedEndX = endX;
            this.requestedEndY = endY;
            this.eId = eId;
            this.animateFlag = animateFlag;
            this.value = sId;
            this.targetX = sId;
            // targetX was just set to sId, so both points are projected at the start zoom and dx
            // and dy give the pan in pixels at that zoom.
            double dx = this.mapview.projection.getPixelX(sId, startY, startX) - this.mapview.projection.getPixelX(this.targetX, endY, endX);
            double dy = this.mapview.projection.getPixelY(this.targetX, startY, startX) - this.mapview.projection.getPixelY(this.targetX, endY, endX);
            float normX = (float) (dx * scale);
            float normY = (float) (dy * scale);
            if (this.mapview.map != null) {
                normY *= this.mapview.map.getDirection() >= 0 ? 1 : -1;
            }
            // the angle is narrowed to float precision before use
            double radians = (float) Math.toRadians(rotate);
            // Rotates the offset in 2D; for rotate 90, newX is about -normY and newY about normX.
            newX = (float) ((Math.cos(radians) * normX) - (Math.sin(radians) * normY));
            newY = (float) ((Math.sin(radians) * normX) + (Math.cos(radians) * normY));
            this.velocityX = newX;
            this.velocityY = newY;
            this.targetPivotX = endX;
            this.targetPivotY = endY;
            if (sId < this.targetX) {
                this.dirX = (byte) 1;
            } else {
                this.dirX = (byte) -1;
            }
            if (this.targetX < eId) {
                this.dirY = (byte) 1;
            } else {
                this.dirY = (byte) -1;
            }
            this.targetZoom = eId;
            this.targetDuration = 600;
            this.targetX2 = 500;
            this.panStepDuration = 500;
            this.inertial = false;
            this.mode = (byte) 1;
            this.XPos = 0.0f;
            this.YPos = 0.0f;
            this.lastTime = System.currentTimeMillis();
            this.stopped = false;
            this.listener.onMoveStart(sId, eId);
            new Thread(this, "Animatable Moving").start();
            return;
        }
        // Another animation is running: queue this request until it ends.
        synchronized (this) {
            this.queuedCount++;
        }
        this.replayQueued = true;
        AnimationTask task = new AnimationTask(requestQueue, startX, startY, endX, endY, sId, eId, scale, rotate, animateFlag, this.movingState);
        task.start();
    }

    public void zoomTo(float startZoom, int endZoom) {
        if (this.state == this.stopState || this.state == this.zoomingState) {
            this.state = this.zoomingState;
            stopAndWait();
            this.eId = 0;
            this.animateFlag = false;
            if (startZoom < endZoom) {
                this.dirY = (byte) 1;
            } else {
                this.dirY = (byte) -1;
            }
            this.value = startZoom;
            this.targetZoom = endZoom;
            // Equal to targetZoom so that the mode-2 stop test in run ends at endZoom.
            this.targetX = endZoom;
            this.targetX2 = 500;
            this.mode = (byte) 2;
            this.inertial = false;
            this.lastTime = System.currentTimeMillis();
            this.stopped = false;
            this.listener.onMoveStart(Math.round(startZoom), endZoom);
            new Thread(this, "Animatable Zooming").start();
            return;
        }
        synchronized (this) {
            this.queuedCount++;
        }
        this.replayQueued = true;
        AnimationTask task = new AnimationTask(requestQueue, Math.round(startZoom), endZoom, this.zoomingState);
        task.start();
    }

    /**
     * Ends the pan, zoom or glide loop at its next check without waiting; the rotation phase still
     * runs.
     */
    public void stopInertia() {
        this.stopped = true;
    }

    /**
     * Blocks the caller until the worker has exited, retrying a join cut short by an interrupt.
     * Clearing replayQueued keeps parked tasks from looping after their next replay.
     */
    public void stopAndWait() {
        this.stopped = true;
        this.replayQueued = false;
        while (this.worker != null) {
            try {
                this.worker.join();
            } catch (InterruptedException e) {
            }
        }
    }

    public MapAnimator(TMapView mapview) {
        this.mapview = mapview;
    }
}
