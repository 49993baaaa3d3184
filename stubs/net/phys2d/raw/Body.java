package net.phys2d.raw;

import net.phys2d.math.ROVector2f;
import net.phys2d.math.Vector2f;
import net.phys2d.raw.shapes.Shape;

import org.jbox2d.collision.shapes.MassData;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;

/**
 * Replacement for the net.phys2d library, which no registry serves: a body that holds its own
 * state in pixels, so that it can be set up before it joins a World. World.step copies that state
 * into JBox2D and back under LOCK, the lock that every change made here also takes, so the run
 * loop's step and the display thread lose none of each other's changes.
 */
public class Body {

    static final Object LOCK = new Object();
    private static int lastID = 0;

    private final String name;
    private final Shape shape;
    private final float mass;
    private final int id;
    private final Vector2f position = new Vector2f(0.0f, 0.0f);
    private final Vector2f lastPosition = new Vector2f(0.0f, 0.0f);
    private final Vector2f velocity = new Vector2f(0.0f, 0.0f);
    private final Vector2f force = new Vector2f(0.0f, 0.0f);
    private float rotation;
    private float angularVelocity;
    private float biasedAngularVelocity;
    private boolean moveable = true;
    private boolean gravityEffected = true;
    private boolean rotatable = true;
    org.jbox2d.dynamics.Body jbox;

    public Body(String name, Shape shape, float mass) {
        this.name = name;
        this.shape = shape;
        this.mass = mass;
        synchronized (LOCK) {
            id = ++lastID;
        }
    }

    public String getName() {
        return name;
    }

    public int getID() {
        return id;
    }

    public Shape getShape() {
        return shape;
    }

    public void setPosition(float x, float y) {
        synchronized (LOCK) {
            position.x = x;
            position.y = y;
        }
    }

    public ROVector2f getPosition() {
        return position;
    }

    /** Where the body was before the latest step. */
    public ROVector2f getLastPosition() {
        return lastPosition;
    }

    /** In radians. */
    public float getRotation() {
        return rotation;
    }

    public void adjustRotation(float angle) {
        synchronized (LOCK) {
            rotation += angle;
        }
    }

    public void setRotatable(boolean rotatable) {
        this.rotatable = rotatable;
    }

    /** A body that is not moveable stays where it is, but moving bodies still hit it. */
    public void setMoveable(boolean moveable) {
        this.moveable = moveable;
    }

    public boolean isMoveable() {
        return moveable;
    }

    public void setGravityEffected(boolean gravityEffected) {
        this.gravityEffected = gravityEffected;
    }

    /** Acts during the next step only. */
    public void setForce(float x, float y) {
        synchronized (LOCK) {
            force.x = x;
            force.y = y;
        }
    }

    /** The body's own velocity vector: a change made to it is a change of the velocity. */
    public ROVector2f getVelocity() {
        return velocity;
    }

    public void adjustVelocity(Vector2f delta) {
        synchronized (LOCK) {
            velocity.x += delta.x;
            velocity.y += delta.y;
        }
    }

    public float getAngularVelocity() {
        return angularVelocity;
    }

    public void adjustAngularVelocity(float delta) {
        synchronized (LOCK) {
            angularVelocity += delta;
        }
    }

    /** A spin that turns the body during the next step only. */
    public void adjustBiasedAngularVelocity(float delta) {
        synchronized (LOCK) {
            biasedAngularVelocity += delta;
        }
    }

    /** Makes this body's JBox2D twin, with its shape scaled to metres and its mass as given. */
    void create(org.jbox2d.dynamics.World world, float scale) {
        FixtureDef fixture = new FixtureDef();
        fixture.shape = shape.toJBox2D(scale);
        MassData unit = new MassData();
        fixture.shape.computeMass(unit, 1.0f);
        fixture.density = mass / unit.mass;
        fixture.friction = 0.3f;
        BodyDef def = new BodyDef();
        def.userData = this;
        def.allowSleep = false;
        jbox = world.createBody(def);
        jbox.createFixture(fixture);
    }

    /** Copies this body's state into its JBox2D twin before a step. */
    void push(float scale) {
        BodyType type = moveable ? BodyType.DYNAMIC : BodyType.STATIC;
        if (jbox.getType() != type) {
            jbox.setType(type);
        }
        if (jbox.isFixedRotation() == rotatable) {
            jbox.setFixedRotation(!rotatable);
        }
        jbox.setGravityScale(gravityEffected ? 1.0f : 0.0f);
        jbox.setTransform(new Vec2(position.x / scale, position.y / scale), rotation);
        jbox.setLinearVelocity(new Vec2(velocity.x / scale, velocity.y / scale));
        jbox.setAngularVelocity(angularVelocity + biasedAngularVelocity);
        jbox.applyForceToCenter(new Vec2(force.x / scale, force.y / scale));
        lastPosition.x = position.x;
        lastPosition.y = position.y;
    }

    /** Copies the stepped state back from the JBox2D twin; the force and the biased spin are spent. */
    void pull(float scale) {
        position.x = jbox.getPosition().x * scale;
        position.y = jbox.getPosition().y * scale;
        rotation = jbox.getAngle();
        if (moveable) {
            velocity.x = jbox.getLinearVelocity().x * scale;
            velocity.y = jbox.getLinearVelocity().y * scale;
            angularVelocity = jbox.getAngularVelocity() - biasedAngularVelocity;
        }
        biasedAngularVelocity = 0.0f;
        force.x = 0.0f;
        force.y = 0.0f;
    }
}
