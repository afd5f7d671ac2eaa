# rw07: one action per line (index order): name frame... ; frame = seconds,dx,dy,rrggbbaa
stand 0.4,0,0,ffffffff 0.4,0,2,ffffffff
walk 0.15,0,0,ffffffff 0.15,2,1,ffffffff 0.15,0,0,ffffffff 0.15,-2,1,ffffffff
melee 0.1,0,0,ffffffff 0.1,6,0,ffffffff 0.2,10,0,ffffffff
shoot 0.1,0,0,ffffffff 0.1,-3,0,ffe0a0ff 0.2,0,0,ffffffff
missile 0.15,0,0,ffffffff 0.15,-5,0,ffc080ff 0.2,0,0,ffffffff
die 0.2,0,0,ff8080ff 0.2,0,-4,ff6060c0 0.4,0,-8,ff404080
injured 0.1,-4,0,ff6060ff 0.1,4,0,ffffffff 0.1,-4,0,ff6060ff 0.1,0,0,ffffffff
