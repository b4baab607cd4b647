/*
 * Prepares a factor list and a cosine/sine table for length n. super__3 allocates 3n floats and 32
 * ints and calls super__5. super__5 skips n==1 and fills the table from offset n. The factor list
 * stores n, then the factor count, then the factors from index 2.
 */
package com.jcraft.jorbis;

class interface_ {
  int new__3;
  float[] Ó00000;
  int[] ô00000;

  void super__3(int n){
    new__3=n;
    Ó00000=new float[3*n];
    ô00000=new int[32];
    super__5(n, Ó00000, ô00000);
  }

  static int[] Ô00000={4, 2, 3, 5};

  static float return__2=6.2831855F;
  static float õ00000=0.70710677F;
  static float Õ00000=0.8660254F;
  static float o00000=-0.5F;
  static float Ø00000=1.4142135F;

  static void super__4(int n, float [] twiddles, int ti, 
                                       int[] factors){
    int i=0;
    int divisor=0;
    int currentFactor=0;
    int remaining=n;
    int next=0;

    // split n into factors, trying 4, 2, 3, 5 first and then further odd numbers
    for(int state=101;state!=0;){
      switch(state){
    case 101:
      if(i<4){
	divisor=Ô00000[i++];
      }else{
	// After 5 the divisors go 7, 9, 11. A divisor is only dropped once it stops dividing, so
	// composite odd divisors never match.
	divisor+=2;
      }
      state=104;
      break;
    case 104:
      next=remaining/divisor;
      if(remaining-divisor*next==0){
	state=107;
      }else{
	state=101;
      }
      break;
    case 107:
      factors[currentFactor+2]=divisor;
      currentFactor++;
      remaining=next;
      // a factor of 2 is moved to the front of the list
      if(divisor==2 && currentFactor!=1){
	for(int j=1;j<currentFactor;j++){
	  int reverseIndex=currentFactor-j+1;
	  factors[reverseIndex+1]=factors[reverseIndex];
	}
	factors[2]=2;
      }

      if(remaining!=1){
	state=104;
      }else{
	state=0;
      }
      break;
    }
    }

    factors[0]=n;
    factors[1]=currentFactor;

    final float tempColumnScale=return__2/n;
    int wi=0;
    int jmax=currentFactor-1;
    int mstep=1;

    // A single factor needs no table entries.
    if(jmax==0) return;
    // The last factor is skipped. For example, with 12 factored as [4,3], factor 4 gives three
    // groups, each with one cos/sin pair at angle fParameter*2*return__2/12.
    for(int factorUsed=0; factorUsed<jmax; factorUsed++){
      int max=factors[factorUsed+2];
      int fParameter=0;
      int step=mstep*max;
      int last=n/step;
      int maxMinus1=max-1;
      for(int jCounter=0;jCounter<maxMinus1;jCounter++){
	fParameter+=mstep;
	int index=wi;
    	float tempColumnFac=fParameter*tempColumnScale;
	float tempColumn=0;
	for(int k=2;k<last;k+=2){
	  tempColumn+=1f;
	  float angle=tempColumn*tempColumnFac;
          twiddles[ti+index++]=(float)Math.cos(angle);
          twiddles[ti+index++]=(float)Math.sin(angle);
	}
	wi+=last;
      }
      mstep=step;
    }
  }

  static void super__5(int n, float [] t, int[] f){
    if(n==1) return;
    super__4(n, t, n, f);
  }
}
