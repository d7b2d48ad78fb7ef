package com.talverex.teechart;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class Page extends TeeBase {

	private int maxPointsPerPage = 0;
	private int current = 1;
	private boolean scaleLastPage = true;
	
	transient protected ChangeEvent changeEvent;
	transient protected EventListenerList listenerList ;

	public Page(Chart chart) {
		super(chart);
		this.readResolve();
	}
	
	/**
	 * Also called after deserialization, because the transient listener list is not restored and
	 * must be rebuilt before any listener is added.
	 */
	protected Object readResolve() {
		listenerList= new EventListenerList() ;
		return this;
	}

	public void addChangeListener (ChangeListener l){
		listenerList.add(ChangeListener.class,l);
		}

	public void removeChangeListener (ChangeListener l){
		listenerList.remove(ChangeListener.class,l);
		}

	public ChangeListener[] getChangeListeners(){
		return listenerList.getListeners( ChangeListener.class );
		}

	/**
	* Notify all listeners that have registered interest for
	* notification on this event type. The event instance
	* is lazily created.
	* @see EventListenerList
	*/
	protected void fireStateChanged() {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==ChangeListener.class) {
				// Lazily create the event:
				if (changeEvent == null)
					changeEvent = new ChangeEvent(this);
				((ChangeListener)listeners[i+1]).stateChanged(changeEvent);
			}
		}
	}
	
	/**
	 * The page count is computed by the owning chart, so it can change as points are added without
	 * this object knowing.
	 */
	public int getCount(){
		return chart.getNumPages();
	}

	public int getCurrent() {
		return current;
	}

	public void setCurrent(int value) {
		// Pages count from 1: values outside 1..getCount() are ignored silently, and listeners are
		// only notified when the value is accepted.
		if ((value >= 1) && (value<=getCount())) {
			// Listeners are notified even when the new value equals the current one.
			this.current = setIntegerProperty(this.current, value);
			fireStateChanged();
		}
	}

	public int getMaxPointsPerPage() {
		return maxPointsPerPage;
	}

	public void setMaxPointsPerPage(int value) {
		this.maxPointsPerPage = setIntegerProperty(this.maxPointsPerPage, value);
	}

	public boolean getScaleLastPage() {
		return scaleLastPage;
	}

	public void setScaleLastPage(boolean value) {
		this.scaleLastPage = setBooleanProperty(this.scaleLastPage, value);
	}

	/**
	 * Paging only moves when maxPointsPerPage is positive; zero means no paging, so next and
	 * previous do nothing.
	 */
	public void next() {
		if ((this.maxPointsPerPage > 0) && (this.current < getCount()))
			setCurrent(this.current + 1);
	}

	public void previous() {
		if ((this.maxPointsPerPage > 0) && (this.current > 1))
			setCurrent(this.current - 1);
	}

}
