package com.talverex.teechart.styles;

import java.util.ArrayList;

/**
 * Helper class for Series that need an expandable list of Strings.
 * Missing entries read as empty strings.
 */
public final class StringList extends ArrayList
{
  public StringList( int size )
  {
    // The size is only the initial capacity; the list starts empty.
    super(size);
  }

  public StringList(String[] values) {
	this(values.length);
	
	for (int t=0; t<values.length; t++)
	  add(values[t]);
  }
  
  public int getCount()
  {
    return size();
  }

  public String getString(int index)
  {
    // Indexes at or past the end return an empty string instead of throwing; negative indexes
    // still throw.
    return ( index < getCount()) ? (String) get(index): "";
  }

  public void setString(int index, String value)
  {
    // The list is padded with empty strings so any index can be set.
    while ( getCount() <= index )
      add("");

    set(index, value);
  }

  @Override
  public void removeRange( int Index, int Count )
  {
    // Count is converted to an exclusive end index before being passed on.
    super.removeRange( Index, Index+Count);
  }

  public void exchange( int sliceIndex1, int sliceIndex2)
  {
    final String t = getString(sliceIndex1);
    setString( sliceIndex1, getString(sliceIndex2));
    setString( sliceIndex2, t );
  }
  
  public void insert( int index, String value )
  {
  	// Pads with empty strings so insertion past the end lands at the requested index.
  	while (getCount()<index)
  	  add("");
  	  
  	super.add(index, value); 
  }
}
