package net.phys2d.raw;

import java.util.Vector;

import net.phys2d.math.Vector2f;
import net.phys2d.raw.strategies.QuadSpaceStrategy;

import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.contacts.Contact;

/**
 * Replacement for the net.phys2d library, which no registry serves: the simulation is handed to
 * JBox2D. Pixels become metres at one fixed scale, and each step advances the bodies by a fixed
 * 0.01 s.
 */
public class World {

    static final float PIXELS_PER_METRE = 30.0f;
    static final float STEP = 0.01f;

    private final org.jbox2d.dynamics.World jbox;
    private final int iterations;
    private final BodyList bodies = new BodyList();
    private final Vector listeners = new Vector();

    /**
     * The strategy argument is ignored here, unlike Phys2D, whose World uses it for its broad
     * phase.
     */
    public World(Vector2f gravity, int iterations, QuadSpaceStrategy strategy) {
        jbox = new org.jbox2d.dynamics.World(new Vec2(gravity.x / PIXELS_PER_METRE, gravity.y / PIXELS_PER_METRE));
        jbox.setAllowSleep(false);
        this.iterations = iterations;
    }

    public void add(Body body) {
        synchronized (Body.LOCK) {
            if (!bodies.contains(body)) {
                body.create(jbox, PIXELS_PER_METRE);
                bodies.add(body);
            }
        }
    }

    /** A body that is not in the world is no error. */
    public void remove(Body body) {
        synchronized (Body.LOCK) {
            if (bodies.contains(body)) {
                jbox.destroyBody(body.jbox);
                body.jbox = null;
                bodies.remove(body);
            }
        }
    }

    public void clear() {
        synchronized (Body.LOCK) {
            while (bodies.size() > 0) {
                remove(bodies.get(0));
            }
        }
    }

    public void addListener(CollisionListener listener) {
        listeners.addElement(listener);
    }

    /**
     * Advances the simulation by 0.01 s, then tells each listener of every pair of bodies that
     * touch; they are told once the step is over, so they may remove bodies.
     */
    public void step() {
        Vector events = new Vector();
        synchronized (Body.LOCK) {
            for (int i = 0; i < bodies.size(); i++) {
                bodies.get(i).push(PIXELS_PER_METRE);
            }
            jbox.step(STEP, iterations, iterations);
            for (int i = 0; i < bodies.size(); i++) {
                bodies.get(i).pull(PIXELS_PER_METRE);
            }
            for (Contact c = jbox.getContactList(); c != null; c = c.getNext()) {
                if (c.isTouching()) {
                    events.addElement(new CollisionEvent((Body) c.getFixtureA().getBody().getUserData(),
                            (Body) c.getFixtureB().getBody().getUserData()));
                }
            }
        }
        for (int i = 0; i < events.size(); i++) {
            for (int j = 0; j < listeners.size(); j++) {
                ((CollisionListener) listeners.elementAt(j)).collisionOccured((CollisionEvent) events.elementAt(i));
            }
        }
    }
}
